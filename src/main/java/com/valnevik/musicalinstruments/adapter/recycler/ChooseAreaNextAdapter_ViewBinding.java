/*
 * Sets ChooseAreaNextAdapter's cityName field to the city_name TextView found in a row view, and
 * sets it back to null on unbind.
 */
package com.valnevik.musicalinstruments.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class ChooseAreaNextAdapter_ViewBinding implements Unbinder {
  private ChooseAreaNextAdapter target;

  public ChooseAreaNextAdapter_ViewBinding(ChooseAreaNextAdapter target, View source) {
    this.target = target;

    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseAreaNextAdapter target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityName = null;
  }
}
