/*
 * Binds the report activity's text field and routes clicks on its submit button to onViewClicked.
 * It keeps the button so unbind() can detach its listener and clear the field, and unbind() throws
 * if called a second time.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View buttonReportView;

  /**
   * Searches from the decor view, so the content view must already be set; a missing id makes the
   * lookup throw.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.editText_report = Utils.findRequiredViewAsType(source, R.id.editText_report, "field 'editText_report'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_report, "method 'onViewClicked'");
    buttonReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_report = null;

    buttonReportView.setOnClickListener(null);
    buttonReportView = null;
  }
}
