/*
 * Binds BindPhoneActivity's annotated view fields by id within a root view and sends clicks on
 * tvArea and tvVerification to onViewClicked through debouncing listeners. The clickable views are
 * kept in two fields so unbind can remove their listeners. unbind then clears every bound field
 * and throws if it is called a second time.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;
import com.bg.baseutillib.view.VerificationCodeView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view7f090276;

  private View view7f0902de;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvPhoneType = Utils.findRequiredViewAsType(source, R.id.tvPhoneType, "field 'tvPhoneType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvVerification, "field 'tvVerification' and method 'onViewClicked'");
    // tvVerification is bound as a VerificationCodeView, which provides the countdown the activity
    // starts and stops.
    target.tvVerification = Utils.castView(view, R.id.tvVerification, "field 'tvVerification'", VerificationCodeView.class);
    view7f0902de = view;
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
    BindPhoneActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPhoneType = null;
    target.tvArea = null;
    target.etPhone = null;
    target.etVerification = null;
    target.tvVerification = null;

    // Listeners are removed so the kept views no longer reference the activity.
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
  }
}
