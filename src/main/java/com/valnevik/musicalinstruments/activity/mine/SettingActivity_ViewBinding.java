/*
 * Connects SettingActivity's fields and click handler to views in its layout. The constructor
 * looks up each required view by id, stores it into the activity and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps its own reference to each
 * clickable view so that unbind can detach the listeners and null the activity's fields. Unbind
 * may run only once.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View btnExitLoginView;
  private View rlSetChangePasswordView;
  private View rlSetLanguageView;
  private View rlSetAboutView;

  /**
   * With no explicit source view, lookups search the window's decor view, so the activity's layout
   * must already be set.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // The logout button is both a bound field and a click source, so it is looked up once, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnExitLogin, "field 'btnExitLogin' and method 'onViewClicked'");
    target.btnExitLogin = Utils.castView(view, R.id.btnExitLogin, "field 'btnExitLogin'", Button.class);
    btnExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetChangePassword, "method 'onViewClicked'");
    rlSetChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetLanguage, "method 'onViewClicked'");
    rlSetLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetAbout, "method 'onViewClicked'");
    rlSetAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Because target is cleared before anything else, a second call fails fast with this exception
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnExitLogin = null;

    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
    rlSetChangePasswordView.setOnClickListener(null);
    rlSetChangePasswordView = null;
    rlSetLanguageView.setOnClickListener(null);
    rlSetLanguageView = null;
    rlSetAboutView.setOnClickListener(null);
    rlSetAboutView = null;
  }
}
