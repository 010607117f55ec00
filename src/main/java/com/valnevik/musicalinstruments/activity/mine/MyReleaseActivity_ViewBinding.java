/*
 * Binds MyReleaseActivity's tab strip and pager from its layout and clears both fields again in
 * unbind, which throws if it is called a second time.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MyReleaseActivity_ViewBinding implements Unbinder {
  private MyReleaseActivity target;

  public MyReleaseActivity_ViewBinding(MyReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyReleaseActivity_ViewBinding(MyReleaseActivity target, View source) {
    this.target = target;

    // Both views are required, so a missing id or mismatched type throws here, before initData can
    // use them.
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
