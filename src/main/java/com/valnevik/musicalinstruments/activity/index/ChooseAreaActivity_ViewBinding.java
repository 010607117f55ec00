/*
 * Looks up the recycler view and the letter side bar of a ChooseAreaActivity into its fields.
 * unbind sets both back to null.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.view.WaveSideBarView;

public class ChooseAreaActivity_ViewBinding implements Unbinder {
  private ChooseAreaActivity target;

  @UiThread
  public ChooseAreaActivity_ViewBinding(ChooseAreaActivity target) {
    // Binds against the window's decor view, so the layout must be set first. A missing view id
    // makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAreaActivity_ViewBinding(ChooseAreaActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSideBarView = Utils.findRequiredViewAsType(source, R.id.sideView, "field 'mSideBarView'", WaveSideBarView.class);
  }

  @Override
  public void unbind() {
    ChooseAreaActivity target = this.target;
    // target doubles as the bound flag: once it is null, any further unbind call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSideBarView = null;
  }
}
