/*
 * Binds the fragment's mXRecyclerView to the view with id xRecyclerView in the given root, failing
 * with an exception if that view is absent. unbind nulls the field again.
 */
package com.valnevik.musicalinstruments.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ReleaseOthersFragment_ViewBinding implements Unbinder {
  private ReleaseOthersFragment target;

  public ReleaseOthersFragment_ViewBinding(ReleaseOthersFragment target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReleaseOthersFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
