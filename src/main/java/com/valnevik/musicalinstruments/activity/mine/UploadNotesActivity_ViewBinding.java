/*
 * Wires the views of an UploadNotesActivity into its fields and sends clicks from four clickable
 * views to the activity's single onViewClicked handler. The constructor looks up eight required
 * views by id and assigns them to the activity's fields. It then attaches a debouncing click
 * listener to each clickable view and keeps a reference to that view. unbind reverses this: it
 * clears the activity's view fields, detaches every listener it attached and drops its own
 * references. unbind may be called only once per binding.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;

public class UploadNotesActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private UploadNotesActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view; the same holds for the
     * three fields below.
     */
    private View view7f0901f3;
    private View view7f0901d7;
    private View view7f0901d5;
    private View view7f090065;

    public UploadNotesActivity_ViewBinding(UploadNotesActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole activity
        // layout and the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UploadNotesActivity_ViewBinding(final UploadNotesActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType lookup throws if the id is absent or the view is not of the
        // given class, so a layout change that drops or retypes one of these views fails here, at
        // bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tvStartingTime = Utils.findRequiredViewAsType(source, R.id.tvStartingTime, "field 'tvStartingTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.etNotesContent = Utils.findRequiredViewAsType(source, R.id.etNotesContent, "field 'etNotesContent'", EditText.class);
        target.llNotesContent = Utils.findRequiredViewAsType(source, R.id.llNotesContent, "field 'llNotesContent'", LinearLayout.class);
        target.etNotesExperience = Utils.findRequiredViewAsType(source, R.id.etNotesExperience, "field 'etNotesExperience'", EditText.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
        // These four views get listeners but no fields, so the activity can tell them apart only
        // inside onViewClicked, by the clicked view p0.
        view = Utils.findRequiredView(source, R.id.rlStartingTime, "method 'onViewClicked'");
        view7f0901f3 = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'onViewClicked'");
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlDuration, "method 'onViewClicked'");
        view7f0901d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnUpload, "method 'onViewClicked'");
        view7f090065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadNotesActivity target = this.target;
        // A second call finds target null and throws instead of repeating the cleanup on views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself stops referring to the activity first.
        this.target = null;

        target.titleBar = null;
        target.tvStartingTime = null;
        target.tvEndTime = null;
        target.tvDuration = null;
        target.etNotesContent = null;
        target.llNotesContent = null;
        target.etNotesExperience = null;
        target.cbAgree = null;

        // Each listener is an anonymous class that captures target, so leaving it attached would
        // keep the activity reachable through the view after unbind.
        view7f0901f3.setOnClickListener(null);
        view7f0901f3 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
        view7f090065.setOnClickListener(null);
        view7f090065 = null;
    }
}
