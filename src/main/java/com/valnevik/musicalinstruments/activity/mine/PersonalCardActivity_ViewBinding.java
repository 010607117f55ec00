/*
 * Binds PersonalCardActivity's eleven view fields from a root view and clears them again on
 * unbind. The constructor only assigns fields and adds no listeners, so unbind only has to null
 * the activity's fields.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.view.CustomViewPager;
import com.valnevik.musicalinstruments.view.ScrollChangeScrollView;
import com.bg.baseutillib.view.TitleBarView;
import com.flyco.tablayout.SlidingTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCardActivity_ViewBinding implements Unbinder {
  private PersonalCardActivity target;

  public PersonalCardActivity_ViewBinding(PersonalCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalCardActivity_ViewBinding(PersonalCardActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.ivHeadBg, "field 'ivHeadBg'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvInstruments = Utils.findRequiredViewAsType(source, R.id.tvInstruments, "field 'tvInstruments'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", ScrollChangeScrollView.class);
    // Looked up as a plain View without a type check, since the activity only sets its padding.
    target.title = Utils.findRequiredView(source, R.id.title, "field 'title'");
  }

  @Override
  public void unbind() {
    PersonalCardActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object itself
    // outlives its window.
    target.titleBarView = null;
    target.ivHeadBg = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvArea = null;
    target.tvInstruments = null;
    target.tvIntroduction = null;
    target.mSlidingTab = null;
    target.mViewPager = null;
    target.mNestedScrollView = null;
    target.title = null;
  }
}
