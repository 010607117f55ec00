/*
 * Binds PracticeNotesActivity's title bar and list view from a view tree, and clears those fields
 * again on unbind. The one-argument constructor uses the activity window's decor view as the tree.
 * Each lookup fails if its view is missing or of the wrong type. A second unbind throws because
 * target has already been set to null.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PracticeNotesActivity_ViewBinding implements Unbinder {
  private PracticeNotesActivity target;

  public PracticeNotesActivity_ViewBinding(PracticeNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeNotesActivity_ViewBinding(PracticeNotesActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PracticeNotesActivity target = this.target;
    // Guards against a second unbind, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.mXRecyclerView = null;
  }
}
