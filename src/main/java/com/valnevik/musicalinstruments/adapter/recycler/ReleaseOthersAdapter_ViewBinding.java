/*
 * Looks up the six row views of ReleaseOthersAdapter by id, assigns them to its fields, and clears
 * them again on unbind.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class ReleaseOthersAdapter_ViewBinding implements Unbinder {
  private ReleaseOthersAdapter target;

  public ReleaseOthersAdapter_ViewBinding(ReleaseOthersAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with the id is missing or has another type, so the
    // row layout must contain all six ids with these view classes.
    target.ivItemImg = Utils.findRequiredViewAsType(source, R.id.ivItemImg, "field 'ivItemImg'", ImageView.class);
    target.ivItemContent = Utils.findRequiredViewAsType(source, R.id.ivItemContent, "field 'ivItemContent'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tvItemType, "field 'tvItemType'", TextView.class);
    target.tvItemEdit = Utils.findRequiredViewAsType(source, R.id.tvItemEdit, "field 'tvItemEdit'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tvItemDelete, "field 'tvItemDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseOthersAdapter target = this.target;
    // unbind works once. The target reference is dropped before the fields are cleared, so a
    // second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImg = null;
    target.ivItemContent = null;
    target.tvItemPrice = null;
    target.tvItemType = null;
    target.tvItemEdit = null;
    target.tvItemDelete = null;
  }
}
