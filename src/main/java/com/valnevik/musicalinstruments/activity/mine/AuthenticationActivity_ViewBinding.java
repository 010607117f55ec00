/*
 * Binds AuthenticationActivity's annotated view fields by looking up their ids in a root view, and
 * routes clicks on tvVerification and tvAgain to onViewClicked through debouncing listeners. The
 * two view fields keep the clickable views so unbind can detach their listeners. unbind clears
 * every bound field and may be called only once.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View view7f0902de;

  private View view7f090275;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the activity window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is missing from the layout or the view has another type,
    // so layout and field types must stay in sync.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.llAddImg = Utils.findRequiredViewAsType(source, R.id.llAddImg, "field 'llAddImg'", LinearLayout.class);
    target.llVerification = Utils.findRequiredViewAsType(source, R.id.llVerification, "field 'llVerification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvVerification, "field 'tvVerification' and method 'onViewClicked'");
    target.tvVerification = Utils.castView(view, R.id.tvVerification, "field 'tvVerification'", TextView.class);
    view7f0902de = view;
    // The debouncing listener ignores rapid repeat clicks before passing the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgain, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tvAgain, "field 'tvAgain'", TextView.class);
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A null target means the bindings were already cleared; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvIdentity = null;
    target.llAddImg = null;
    target.llVerification = null;
    target.tvVerification = null;
    target.tvAgain = null;

    // Detaching the listeners drops their reference to the activity.
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
  }
}
