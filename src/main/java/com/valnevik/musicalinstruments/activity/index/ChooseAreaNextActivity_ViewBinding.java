/*
 * Looks up the title bar and the recycler view of a ChooseAreaNextActivity into its fields. unbind
 * sets both back to null.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;

public class ChooseAreaNextActivity_ViewBinding implements Unbinder {
  private ChooseAreaNextActivity target;

  @UiThread
  public ChooseAreaNextActivity_ViewBinding(ChooseAreaNextActivity target) {
    // Binds against the window's decor view, so the layout must be set first. A missing view id
    // makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAreaNextActivity_ViewBinding(ChooseAreaNextActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseAreaNextActivity target = this.target;
    // target doubles as the bound flag: once it is null, any further unbind call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
