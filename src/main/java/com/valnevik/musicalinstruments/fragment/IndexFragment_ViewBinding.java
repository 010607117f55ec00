/*
 * Looks up IndexFragment's title bar, city, search and message views, unread marker, banner,
 * sliding tab strip and pager in the root view and stores each one into the fragment's field of
 * the same role. It then puts one debounced listener on the city text, the search text and the
 * message container, and each listener passes the tapped view to onViewClicked. unbind clears
 * those fields and listeners, and it may run only once per binding.
 */
package com.valnevik.musicalinstruments.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;

/**
 * Written by hand in the form ButterKnife generates: binds IndexFragment's fields and sends the
 * city, search and message clicks to onViewClicked.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null here is how a second unbind is detected.
   */
  private IndexFragment target;

  /**
   * Kept so that unbind can detach the same listeners. The message container is held only here, in
   * no fragment field.
   */
  private View[] clickViews;

  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type. The
    // quoted text names the field in that error.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.vUnread = Utils.findRequiredView(source, R.id.vUnread, "field 'vUnread'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Order is tvCity, tvSearch, then the rlMessage container, which is looked up only for its
    // click.
    clickViews = new View[]{target.tvCity, target.tvSearch,
        Utils.findRequiredView(source, R.id.rlMessage, "method 'onViewClicked'")};
    for (View view : clickViews) {
      // A DebouncingOnClickListener ignores a click that comes before the previous click's
      // re-enable post has run, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the tapped view, so onViewClicked must tell the three views apart by id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call trips the check above.
    this.target = null;

    target.rlTitle = null;
    target.tvCity = null;
    target.tvSearch = null;
    target.tvMessage = null;
    target.vUnread = null;
    target.banner = null;
    target.mSlidingTab = null;
    target.mViewPager = null;
    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
