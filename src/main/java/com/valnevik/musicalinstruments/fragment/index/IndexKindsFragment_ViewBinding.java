/*
 * Connects five IndexKindsFragment fields to views found in the given root. Clicks on
 * R.id.tvFilter go to onViewClicked through a DebouncingOnClickListener. unbind sets the fields to
 * null, removes that listener, and throws IllegalStateException if called a second time.
 */
package com.valnevik.musicalinstruments.fragment.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.flyco.tablayout.CommonTabLayout;

public class IndexKindsFragment_ViewBinding implements Unbinder {
  private IndexKindsFragment target;

  /**
   * Keeps the filter view so that unbind can remove its click listener.
   */
  private View view2131296914;

  public IndexKindsFragment_ViewBinding(final IndexKindsFragment target, View source) {
    this.target = target;

    View view;
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'mSlidingTab'", CommonTabLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'rlTab'", RelativeLayout.class);
    // One lookup serves as both the tvFilter field and the click source; castView then checks its
    // type.
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddChildOne = Utils.findRequiredViewAsType(source, R.id.llAddChildOne, "field 'llAddChildOne'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndexKindsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTab = null;
    target.view = null;
    target.rlTab = null;
    target.tvFilter = null;
    target.llAddChildOne = null;

    // The anonymous click handler holds target, so removing it also drops that reference from the
    // view.
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
  }
}
