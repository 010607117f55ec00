/*
 * Links MessageCenterAdapter's icon, title, time, content and unread-dot fields to the views
 * inside one row item. unbind clears them again and can run only once per binding.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class MessageCenterAdapter_ViewBinding implements Unbinder {
  private MessageCenterAdapter target;

  public MessageCenterAdapter_ViewBinding(MessageCenterAdapter target, View source) {
    this.target = target;

    target.ivSysImg = Utils.findRequiredViewAsType(source, R.id.ivSysImg, "field 'ivSysImg'", ImageView.class);
    target.tvSysTitle = Utils.findRequiredViewAsType(source, R.id.tvSysTitle, "field 'tvSysTitle'", TextView.class);
    target.tvSysTime = Utils.findRequiredViewAsType(source, R.id.tvSysTime, "field 'tvSysTime'", TextView.class);
    target.tvSysContent = Utils.findRequiredViewAsType(source, R.id.tvSysContent, "field 'tvSysContent'", TextView.class);
    // messageSpot only has to exist, not to be of a particular type, because the adapter uses it
    // as a plain View and only changes its visibility.
    target.messageSpot = Utils.findRequiredView(source, R.id.message_spot, "field 'messageSpot'");
  }

  @Override
  public void unbind() {
    MessageCenterAdapter target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSysImg = null;
    target.tvSysTitle = null;
    target.tvSysTime = null;
    target.tvSysContent = null;
    target.messageSpot = null;
  }
}
