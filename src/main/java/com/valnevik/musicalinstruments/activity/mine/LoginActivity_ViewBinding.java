/*
 * Connects LoginActivity to its layout. The constructor looks up the avatar image and the phone
 * and password inputs and stores them in the activity's fields. It then attaches click handlers to
 * the login, register, visitor and forget views, and all four call the activity's single
 * onViewClicked. unbind reverses this by nulling those fields and detaching every listener, and it
 * may run only once per binding.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;
  private View btnRegisteredView;
  private View tvVisitorsView;
  private View tvForgetView;

  /**
   * Searches from the activity window's decor view, so the activity's content must already be set
   * before this constructor runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so a layout that drops one of these ids fails here rather than later with a null field.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // The clicked view is passed straight through, so onViewClicked must tell the four views apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegistered, "method 'onViewClicked'");
    btnRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVisitors, "method 'onViewClicked'");
    tvVisitorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target first makes a second call find null and throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etPhone = null;
    target.etPassword = null;

    // The four view references are kept in this object only so their listeners can be removed
    // here.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegisteredView.setOnClickListener(null);
    btnRegisteredView = null;
    tvVisitorsView.setOnClickListener(null);
    tvVisitorsView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
