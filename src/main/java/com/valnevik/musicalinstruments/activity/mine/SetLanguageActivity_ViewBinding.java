/*
 * Binds the language screen's title bar and three check-mark images to the activity's fields.
 * Clicks on the three language rows go to onViewClicked(View), which tells them apart by id. The
 * row views are held here only so unbind() can remove their listeners. unbind() also clears the
 * four fields and throws if called a second time.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;

public class SetLanguageActivity_ViewBinding implements Unbinder {
  private SetLanguageActivity target;

  private View rlSetSimplifiedView;

  private View rlSetTraditionalView;

  private View rlSetEnglishView;

  /**
   * Searches from the window's decor view, so the content view must already be set; a missing id
   * makes the lookup throw with the quoted description.
   */
  public SetLanguageActivity_ViewBinding(SetLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetLanguageActivity_ViewBinding(final SetLanguageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivSetSimplified = Utils.findRequiredViewAsType(source, R.id.ivSetSimplified, "field 'ivSetSimplified'", ImageView.class);
    target.ivSetTraditional = Utils.findRequiredViewAsType(source, R.id.ivSetTraditional, "field 'ivSetTraditional'", ImageView.class);
    target.ivSetEnglish = Utils.findRequiredViewAsType(source, R.id.ivSetEnglish, "field 'ivSetEnglish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlSetSimplified, "method 'onViewClicked'");
    rlSetSimplifiedView = view;
    // Debounced, so a second tap before the shared reset runs on the main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetTraditional, "method 'onViewClicked'");
    rlSetTraditionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetEnglish, "method 'onViewClicked'");
    rlSetEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind() throw instead of clearing
    // twice.
    this.target = null;

    target.titleBar = null;
    target.ivSetSimplified = null;
    target.ivSetTraditional = null;
    target.ivSetEnglish = null;

    // Removing each listener drops its captured reference to the activity.
    rlSetSimplifiedView.setOnClickListener(null);
    rlSetSimplifiedView = null;
    rlSetTraditionalView.setOnClickListener(null);
    rlSetTraditionalView = null;
    rlSetEnglishView.setOnClickListener(null);
    rlSetEnglishView = null;
  }
}
