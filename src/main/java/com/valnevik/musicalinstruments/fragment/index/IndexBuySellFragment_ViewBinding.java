/*
 * Connects IndexBuySellFragment's mXRecyclerView to the R.id.xRecyclerView view found in the given
 * root, and unbind sets it back to null. unbind can succeed only once; a second call throws
 * IllegalStateException.
 */
package com.valnevik.musicalinstruments.fragment.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class IndexBuySellFragment_ViewBinding implements Unbinder {
  private IndexBuySellFragment target;

  public IndexBuySellFragment_ViewBinding(IndexBuySellFragment target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndexBuySellFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
