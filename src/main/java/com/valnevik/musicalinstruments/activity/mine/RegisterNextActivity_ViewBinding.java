/*
 * Connects the views of the RegisterNextActivity layout to that activity's fields and sends clicks
 * on seven of them to its single onViewClicked(View) method. The constructor looks each view up by
 * id under a root view. It stores typed references into the activity and keeps its own references
 * to the clickable views, and unbind() later reverses both. Binding must happen once the layout is
 * in place. unbind() may be called only once, since a second call finds target null and throws.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterNextActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a repeated unbind is detected.
   */
  private RegisterNextActivity target;

  /**
   * Clickable views are kept here, not only on the activity, so unbind() can detach their
   * listeners even for rows that have no activity field.
   */
  private View ivHeadView;

  private View rlChooseIdentityView;

  private View rlChooseProvinceView;

  private View rlChooseAreaView;

  private View rlChooseCategoryView;

  private View rlChooseInstrumentView;

  private View btnRegisterView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or the required lookups fail.
   */
  public RegisterNextActivity_ViewBinding(RegisterNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterNextActivity_ViewBinding(final RegisterNextActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    // The head image is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // A debouncing listener ignores a click that arrives before its shared reset, posted to the
    // main thread, has run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvInstrument = Utils.findRequiredViewAsType(source, R.id.tvInstrument, "field 'tvInstrument'", TextView.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.etIntroduction, "field 'etIntroduction'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The row views have no activity field; only their clicks matter, and onViewClicked tells them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.rlChooseIdentity, "method 'onViewClicked'");
    rlChooseIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChooseProvince, "method 'onViewClicked'");
    rlChooseProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChooseArea, "method 'onViewClicked'");
    rlChooseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChooseCategory, "method 'onViewClicked'");
    rlChooseCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChooseInstrument, "method 'onViewClicked'");
    rlChooseInstrumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of the method still
    // reach the activity.
    RegisterNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding views of a layout that is being
    // torn down.
    target.titleBarView = null;
    target.ivHead = null;
    target.etNickname = null;
    target.tvIdentity = null;
    target.tvProvince = null;
    target.tvArea = null;
    target.tvCategory = null;
    target.tvInstrument = null;
    target.etIntroduction = null;
    target.scrollView = null;

    // Listeners are removed because each one captures the activity, which would otherwise stay
    // reachable from these views.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    rlChooseIdentityView.setOnClickListener(null);
    rlChooseIdentityView = null;
    rlChooseProvinceView.setOnClickListener(null);
    rlChooseProvinceView = null;
    rlChooseAreaView.setOnClickListener(null);
    rlChooseAreaView = null;
    rlChooseCategoryView.setOnClickListener(null);
    rlChooseCategoryView = null;
    rlChooseInstrumentView.setOnClickListener(null);
    rlChooseInstrumentView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
