/*
 * Connects PracticeNotesAdapter's content, image strip, time, delete and sync fields to the views
 * inside one note row. unbind sets them back to null.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class PracticeNotesAdapter_ViewBinding implements Unbinder {
  private PracticeNotesAdapter target;

  public PracticeNotesAdapter_ViewBinding(PracticeNotesAdapter target, View source) {
    this.target = target;

    target.tvItemContent = Utils.findRequiredViewAsType(source, R.id.tvItemContent, "field 'tvItemContent'", TextView.class);
    target.llItemImgLayout = Utils.findRequiredViewAsType(source, R.id.llItemImgLayout, "field 'llItemImgLayout'", LinearLayout.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tvItemTime, "field 'tvItemTime'", TextView.class);
    target.tvItemDelete = Utils.findRequiredViewAsType(source, R.id.tvItemDelete, "field 'tvItemDelete'", TextView.class);
    // The sync control is looked up as a Button. The layout must declare tvItemSynchronize as a
    // Button or a subclass of it, or binding throws an exception naming the field.
    target.tvItemSynchronize = Utils.findRequiredViewAsType(source, R.id.tvItemSynchronize, "field 'tvItemSynchronize'", Button.class);
  }

  @Override
  public void unbind() {
    PracticeNotesAdapter target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemContent = null;
    target.llItemImgLayout = null;
    target.tvItemTime = null;
    target.tvItemDelete = null;
    target.tvItemSynchronize = null;
  }
}
