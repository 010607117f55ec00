/*
 * Assigns the nine row views of SearchResultAdapter to its fields by id and clears them on unbind,
 * which may run only once.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchResultAdapter_ViewBinding implements Unbinder {
  private SearchResultAdapter target;

  public SearchResultAdapter_ViewBinding(SearchResultAdapter target, View source) {
    this.target = target;

    // item_head must be a CircleImageView. Each lookup throws when its id is missing or the view
    // has a different type.
    target.itemHead = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'itemHead'", CircleImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemLocation = Utils.findRequiredViewAsType(source, R.id.tvItemLocation, "field 'tvItemLocation'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.llItemImgLayout = Utils.findRequiredViewAsType(source, R.id.llItemImgLayout, "field 'llItemImgLayout'", LinearLayout.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tvItemContent, "field 'tvItemContent'", TextView.class);
    target.tvItemLike = Utils.findRequiredViewAsType(source, R.id.tvItemLike, "field 'tvItemLike'", TextView.class);
    target.tvItemCollection = Utils.findRequiredViewAsType(source, R.id.tvItemCollection, "field 'tvItemCollection'", TextView.class);
    target.tvItemComment = Utils.findRequiredViewAsType(source, R.id.tvItemComment, "field 'tvItemComment'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAdapter target = this.target;
    // Throws on a second unbind, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After clearing, the adapter has no views until its next bind assigns them again.
    target.itemHead = null;
    target.tvItemName = null;
    target.tvItemLocation = null;
    target.tvItemPrice = null;
    target.llItemImgLayout = null;
    target.tvItemContent = null;
    target.tvItemLike = null;
    target.tvItemCollection = null;
    target.tvItemComment = null;
  }
}
