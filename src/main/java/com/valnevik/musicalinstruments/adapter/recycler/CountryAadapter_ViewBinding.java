/*
 * Fills the tvArea field of a CountryAadapter with the TextView found under R.id.tvArea inside the
 * given view, and clears that field again when unbind is called.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class CountryAadapter_ViewBinding implements Unbinder {
  private CountryAadapter target;

  public CountryAadapter_ViewBinding(CountryAadapter target, View source) {
    this.target = target;

    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryAadapter target = this.target;
    // Unbind works only once, because the first call nulls the target reference and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
  }
}
