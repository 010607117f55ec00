/*
 * Binds MainActivity's views from a root view and routes taps on five LinearLayouts to
 * target.viewOnClick. The constructor fills six fields on the activity and attaches a debouncing
 * click listener to llIndex, llFind, llCircle, llMine and llRelease. Each clickable view is also
 * kept in a field of its own so that unbind can detach its listener later. unbind clears the
 * activity's fields and those listeners, and a second call throws IllegalStateException.
 */
package com.valnevik.musicalinstruments.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f090158;

  private View view7f090154;

  private View view7f090152;

  private View view7f09015d;

  private View view7f090161;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // llIndex is both a field and a click target, so it is looked up once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.llIndex, "field 'llIndex' and method 'viewOnClick'");
    target.llIndex = Utils.castView(view, R.id.llIndex, "field 'llIndex'", LinearLayout.class);
    view7f090158 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls viewOnClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tvFind, "field 'tvFind'", TextView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tvCircle, "field 'tvCircle'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
    target.tvRelease = Utils.findRequiredViewAsType(source, R.id.tvRelease, "field 'tvRelease'", TextView.class);
    // llFind, llCircle, llMine and llRelease are only click targets and not fields on the
    // activity, so this class keeps the only reference unbind needs.
    view = Utils.findRequiredView(source, R.id.llFind, "method 'viewOnClick'");
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCircle, "method 'viewOnClick'");
    view7f090152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMine, "method 'viewOnClick'");
    view7f09015d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRelease, "method 'viewOnClick'");
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here and does not
    // touch null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llIndex = null;
    target.tvIndex = null;
    target.tvFind = null;
    target.tvCircle = null;
    target.tvMine = null;
    target.tvRelease = null;

    // Removing each listener drops the anonymous classes, which capture target, so the views no
    // longer hold on to the activity.
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f090152.setOnClickListener(null);
    view7f090152 = null;
    view7f09015d.setOnClickListener(null);
    view7f09015d = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
