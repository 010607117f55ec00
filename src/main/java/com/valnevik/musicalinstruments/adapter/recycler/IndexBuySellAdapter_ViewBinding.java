/*
 * Attaches the IndexBuySellAdapter's widget fields to the views inside one item view, and detaches
 * them later. The constructor looks up each id under source and stores the typed view in the
 * matching adapter field. unbind sets those same fields to null and drops the adapter reference,
 * so each binding can be unbound only once.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IndexBuySellAdapter_ViewBinding implements Unbinder {
  private IndexBuySellAdapter target;

  public IndexBuySellAdapter_ViewBinding(IndexBuySellAdapter target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view is not of the requested type. A layout missing any of these eight ids therefore
    // cannot be bound.
    target.itemHead = Utils.findRequiredViewAsType(source, R.id.item_head, "field 'itemHead'", CircleImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
    target.tvItemLocation = Utils.findRequiredViewAsType(source, R.id.tvItemLocation, "field 'tvItemLocation'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tvItemPrice, "field 'tvItemPrice'", TextView.class);
    target.llItemImgLayout = Utils.findRequiredViewAsType(source, R.id.llItemImgLayout, "field 'llItemImgLayout'", LinearLayout.class);
    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tvItemContent, "field 'tvItemContent'", TextView.class);
    target.tvItemLike = Utils.findRequiredViewAsType(source, R.id.tvItemLike, "field 'tvItemLike'", TextView.class);
    target.tvItemComment = Utils.findRequiredViewAsType(source, R.id.tvItemComment, "field 'tvItemComment'", TextView.class);
  }

  @Override
  public void unbind() {
    IndexBuySellAdapter target = this.target;
    // target is set to null just below, so a second unbind on the same binding reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHead = null;
    target.tvItemName = null;
    target.tvItemLocation = null;
    target.tvItemPrice = null;
    target.llItemImgLayout = null;
    target.tvItemContent = null;
    target.tvItemLike = null;
    target.tvItemComment = null;
  }
}
