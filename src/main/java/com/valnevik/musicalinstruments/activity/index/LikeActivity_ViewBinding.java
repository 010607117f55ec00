/*
 * Finds the like list's recycler view in the given root and assigns it to the activity. unbind()
 * clears that reference and the stored target, so a second call throws. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity target;

  public LikeActivity_ViewBinding(LikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LikeActivity_ViewBinding(LikeActivity target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    LikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;

  }
}
