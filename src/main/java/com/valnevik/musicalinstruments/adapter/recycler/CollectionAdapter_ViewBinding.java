/*
 * Connects CollectionAdapter's annotated view fields to the views under a given root. unbind nulls
 * them and forgets the target.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CollectionAdapter_ViewBinding implements Unbinder {
  private CollectionAdapter target;

  /**
   * Each lookup throws if its id is missing or its view is of another type, so the root must be a
   * row of the collection layout.
   */
  public CollectionAdapter_ViewBinding(CollectionAdapter target, View source) {
    this.target = target;

    target.itemHead = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'itemHead'", CircleImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemLocation = Utils.findRequiredViewAsType(source, R.id.tvItemLocation, "field 'tvItemLocation'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.llItemImgLayout = Utils.findRequiredViewAsType(source, R.id.llItemImgLayout, "field 'llItemImgLayout'", LinearLayout.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tvItemContent, "field 'tvItemContent'", TextView.class);
    target.tvItemType = Utils.findRequiredViewAsType(source, R.id.tvItemType, "field 'tvItemType'", Button.class);
    target.tvItemCancel = Utils.findRequiredViewAsType(source, R.id.tvItemCancel, "field 'tvItemCancel'", Button.class);
  }

  @Override
  public void unbind() {
    CollectionAdapter target = this.target;
    // Clearing twice is refused with an exception, because the target is already null after the
    // first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHead = null;
    target.tvItemName = null;
    target.tvItemLocation = null;
    target.tvItemPrice = null;
    target.llItemImgLayout = null;
    target.tvItemContent = null;
    target.tvItemType = null;
    target.tvItemCancel = null;
  }
}
