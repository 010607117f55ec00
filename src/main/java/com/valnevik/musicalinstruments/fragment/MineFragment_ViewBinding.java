/*
 * Binds MineFragment's avatar and name views and collects the eight entry views into one array. It
 * puts a debounced listener on the header container and on each entry, and each listener passes
 * the tapped view to onViewClicked. unbind clears the fields and listeners, and it throws if
 * called a second time.
 */
package com.valnevik.musicalinstruments.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Written by hand in the form ButterKnife generates: binds MineFragment's header and entries and
 * sends their clicks to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Nine views: index 0 is the llMineUser header and indices 1 to 8 are the entries.
   */
  private View[] clickViews;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.ivMineAvatar = Utils.findRequiredViewAsType(source, R.id.ivMineAvatar, "field 'ivMineAvatar'", CircleImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tvMineName, "field 'tvMineName'", TextView.class);
    // Must match the @BindViews order and ENTRY_LABELS in MineFragment, because entries[i] is
    // labelled from ENTRY_LABELS[i].
    int[] ids = {R.id.tvMinePersonal, R.id.tvMineCard, R.id.tvMineRelease, R.id.tvMineCollection,
        R.id.tvMineNotes, R.id.tvMineChat, R.id.tvMineAuthentication, R.id.tvMineSetting};
    target.entries = new TextView[ids.length];
    // One extra slot for the header container, which takes clicks but has no field.
    clickViews = new View[ids.length + 1];
    // Throws if llMineUser is missing from source.
    clickViews[0] = Utils.findRequiredView(source, R.id.llMineUser, "method 'onViewClicked'");
    for (int i = 0; i < ids.length; i++) {
      target.entries[i] = Utils.findRequiredViewAsType(source, ids[i], "field 'entries' and method 'onViewClicked'", TextView.class);
      // Offset by one: entries[0] (tvMinePersonal) goes to clickViews[1], and entries[7]
      // (tvMineSetting) goes to clickViews[8].
      clickViews[i + 1] = target.entries[i];
    }
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineAvatar = null;
    target.tvMineName = null;
    target.entries = null;
    // Detaches all nine listeners, including the header's.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
