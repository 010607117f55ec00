/*
 * Connects InformationFragment's annotated fields to the views of an inflated layout and sends
 * clicks on the three recommendation cards to its onViewClicked. The constructor looks up each id
 * in source, checks the view's type and writes it into the fragment. unbind reverses this, nulling
 * every field and detaching the three click listeners. Once unbind has run, the fragment's view
 * fields are null, which its checks on banner, mXRecyclerView, refreshLayout and rlRecommend1 test
 * for.
 */
package com.valnevik.musicalinstruments.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class InformationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private InformationFragment target;

  /**
   * The card views are kept here so unbind can remove their click listeners after the fragment's
   * own fields have been cleared.
   */
  private View rlRecommend1View;
  private View rlRecommend2View;
  private View rlRecommend3View;

  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is missing from source or the view has
    // another type, so a layout change fails at bind time rather than later.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llRecommended = Utils.findRequiredViewAsType(source, R.id.llRecommended, "field 'llRecommended'", LinearLayout.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.ivImg1, "field 'ivImg1'", ImageView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'tvContent1'", TextView.class);
    // The card is looked up once as a plain View, used both for the field and for the click
    // listener, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlRecommend1, "field 'rlRecommend1' and method 'onViewClicked'");
    target.rlRecommend1 = Utils.castView(view, R.id.rlRecommend1, "field 'rlRecommend1'", RelativeLayout.class);
    rlRecommend1View = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap on a card does
    // not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every card calls the same method; it tells the cards apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.ivImg2, "field 'ivImg2'", ImageView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlRecommend2, "field 'rlRecommend2' and method 'onViewClicked'");
    target.rlRecommend2 = Utils.castView(view, R.id.rlRecommend2, "field 'rlRecommend2'", RelativeLayout.class);
    rlRecommend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.ivImg3, "field 'ivImg3'", ImageView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tvContent3, "field 'tvContent3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlRecommend3, "field 'rlRecommend3' and method 'onViewClicked'");
    target.rlRecommend3 = Utils.castView(view, R.id.rlRecommend3, "field 'rlRecommend3'", RelativeLayout.class);
    rlRecommend3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.tvRecommended = Utils.findRequiredViewAsType(source, R.id.tvRecommended, "field 'tvRecommended'", TextView.class);
    target.tvHeadLines = Utils.findRequiredViewAsType(source, R.id.tvHeadLines, "field 'tvHeadLines'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InformationFragment target = this.target;
    // Bindings may be cleared once only; this check relies on target being nulled on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.llRecommended = null;
    target.mXRecyclerView = null;
    target.mNestedScrollView = null;
    target.ivImg1 = null;
    target.tvContent1 = null;
    target.rlRecommend1 = null;
    target.ivImg2 = null;
    target.tvContent2 = null;
    target.rlRecommend2 = null;
    target.ivImg3 = null;
    target.tvContent3 = null;
    target.rlRecommend3 = null;
    target.titleBarView = null;
    target.tvRecommended = null;
    target.tvHeadLines = null;
    target.refreshLayout = null;

    // Removing the listeners drops the references from the card views to the fragment.
    rlRecommend1View.setOnClickListener(null);
    rlRecommend1View = null;
    rlRecommend2View.setOnClickListener(null);
    rlRecommend2View = null;
    rlRecommend3View.setOnClickListener(null);
    rlRecommend3View = null;
  }
}
