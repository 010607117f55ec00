/*
 * Binds PersonalActivity's fields to views found under a root view and routes clicks from three
 * rows to the activity. The constructor fills nine typed fields, then gives the head, phone and
 * area rows one debounced listener each, all calling target.onViewClicked. The three rows are kept
 * in fields so that unbind can detach their listeners. unbind nulls the activity's fields and can
 * run only once per binding.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  /**
   * Held only so unbind can remove the listeners; these references live until unbind runs.
   */
  private View rlHeadView;
  private View rlPhoneView;
  private View rlAreaView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set or each
   * required lookup fails.
   */
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the member in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvInstrumentsType = Utils.findRequiredViewAsType(source, R.id.tvInstrumentsType, "field 'tvInstrumentsType'", TextView.class);
    target.tvInstruments = Utils.findRequiredViewAsType(source, R.id.tvInstruments, "field 'tvInstruments'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.etIntroduction, "field 'etIntroduction'", EditText.class);
    // All three rows call the same handler, so onViewClicked must tell them apart by the clicked
    // view's id; the debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.rlHead, "method 'onViewClicked'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPhone, "method 'onViewClicked'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlArea, "method 'onViewClicked'");
    rlAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // Clearing target first makes a second unbind throw at once instead of working on
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivHead = null;
    target.etNickname = null;
    target.tvIdentity = null;
    target.tvPhone = null;
    target.tvInstrumentsType = null;
    target.tvInstruments = null;
    target.tvArea = null;
    target.etIntroduction = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through these views.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlAreaView.setOnClickListener(null);
    rlAreaView = null;
  }
}
