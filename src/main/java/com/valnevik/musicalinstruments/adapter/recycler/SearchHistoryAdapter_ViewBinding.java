/*
 * Assigns the tvName view of a row to SearchHistoryAdapter and clears it on unbind. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class SearchHistoryAdapter_ViewBinding implements Unbinder {
  private SearchHistoryAdapter target;

  public SearchHistoryAdapter_ViewBinding(SearchHistoryAdapter target, View source) {
    this.target = target;

    // Throws if the row has no tvName view of type TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
