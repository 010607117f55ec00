/*
 * Binds a FriendDetailAdapter to one row view by looking up its five view fields by id. It then
 * nulls those fields again on unbind. The constructor must find every id with the expected type,
 * so a layout that lacks one of them fails as soon as the binding is made.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDetailAdapter_ViewBinding implements Unbinder {
  private FriendDetailAdapter target;

  public FriendDetailAdapter_ViewBinding(FriendDetailAdapter target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type, and the field
    // named in the string appears in the error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'tvCommentContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendDetailAdapter target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvCommentContent = null;
    target.tvTime = null;
    // Clearing the fields stops the adapter from holding on to views of a row that is no longer
    // shown.
    target.recyclerView = null;
  }
}
