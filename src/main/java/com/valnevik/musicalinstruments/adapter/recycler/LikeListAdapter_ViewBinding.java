/*
 * Connects LikeListAdapter's tvHead, tvName and tvHobby fields to the views with matching ids
 * inside one row. unbind sets them back to null.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikeListAdapter_ViewBinding implements Unbinder {
  private LikeListAdapter target;

  public LikeListAdapter_ViewBinding(LikeListAdapter target, View source) {
    this.target = target;

    // The lookup throws, quoting the field name, if the id is missing or the view is of another
    // type.
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tvHead, "field 'tvHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tvHobby, "field 'tvHobby'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeListAdapter target = this.target;
    // target is cleared on the first unbind, so any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHead = null;
    target.tvName = null;
    target.tvHobby = null;
  }
}
