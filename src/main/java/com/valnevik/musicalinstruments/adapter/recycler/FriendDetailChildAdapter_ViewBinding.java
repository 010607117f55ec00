/*
 * Attaches the four row views of a FriendDetailChildAdapter item to its fields by id, failing at
 * once if one is missing or has the wrong type. unbind nulls those fields, and it may be called
 * only once.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendDetailChildAdapter_ViewBinding implements Unbinder {
  private FriendDetailChildAdapter target;

  public FriendDetailChildAdapter_ViewBinding(FriendDetailChildAdapter target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendDetailChildAdapter target = this.target;
    // Throws on a repeated unbind, since the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    // After this, the adapter no longer refers to the detached row's views.
    target.tvContent = null;
  }
}
