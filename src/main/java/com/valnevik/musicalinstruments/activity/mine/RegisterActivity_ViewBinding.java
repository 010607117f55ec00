/*
 * Binds RegisterActivity's eight view fields from a view tree and sends clicks on four views to
 * its onViewClicked. The four clicked views are also kept here so unbind can detach their
 * listeners. The one-argument constructor uses the window's decor view, and each lookup fails if
 * its view is missing or of the wrong type. Unbind nulls the activity's fields, removes the
 * listeners, and throws if called twice.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;
import com.bg.baseutillib.view.VerificationCodeView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also the activity's
   * tvVerification field.
   */
  private View tvVerificationView;

  private View rlChooseAreaView;

  private View btnNextView;

  private View tvXiYiView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvPhoneType = Utils.findRequiredViewAsType(source, R.id.tvPhoneType, "field 'tvPhoneType'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // tvVerification is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvVerification, "field 'tvVerification' and method 'onViewClicked'");
    target.tvVerification = Utils.castView(view, R.id.tvVerification, "field 'tvVerification'", VerificationCodeView.class);
    tvVerificationView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The area row, the next button and the agreement link are not activity fields; they are
    // looked up only to attach click handling.
    view = Utils.findRequiredView(source, R.id.rlChooseArea, "method 'onViewClicked'");
    rlChooseAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXiYi, "method 'onViewClicked'");
    tvXiYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws here, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.ivHead = null;
    target.etPhone = null;
    target.tvPhoneType = null;
    target.tvArea = null;
    target.etVerification = null;
    target.etPassword = null;
    target.tvVerification = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    rlChooseAreaView.setOnClickListener(null);
    rlChooseAreaView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvXiYiView.setOnClickListener(null);
    tvXiYiView = null;
  }
}
