/*
 * Binds a HeadlinesAdapetr to a row view by finding its image and three text views by id. unbind
 * clears those fields again. The lookups fail at once if an id is missing or a view has the wrong
 * type.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class HeadlinesAdapetr_ViewBinding implements Unbinder {
  private HeadlinesAdapetr target;

  public HeadlinesAdapetr_ViewBinding(HeadlinesAdapetr target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HeadlinesAdapetr target = this.target;
    // Only the first unbind succeeds, because it nulls the target that later calls check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
