/*
 * Binds the fragment's XRecyclerView field to the view with id xRecyclerView in the inflated
 * layout, and clears it again on unbind.
 */
package com.valnevik.musicalinstruments.fragment.index;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MessageCenterFragment_ViewBinding implements Unbinder {
  private MessageCenterFragment target;

  public MessageCenterFragment_ViewBinding(MessageCenterFragment target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageCenterFragment target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
