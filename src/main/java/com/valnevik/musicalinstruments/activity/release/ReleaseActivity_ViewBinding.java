/*
 * Binds the views of a ReleaseActivity to its fields and sends clicks from five selector rows to
 * its onViewClicked handler. The constructor resolves each required id under the given root and
 * checks it against the field's type. Three rows are both stored in fields and given listeners,
 * two only get listeners, and viewClass is stored as a plain View. The binding remembers every
 * view it attached a listener to, so unbind can clear the activity's fields, remove those
 * listeners and release the views; a second unbind throws.
 */
package com.valnevik.musicalinstruments.activity.release;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;

public class ReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks the binding as cleared.
     */
    private ReleaseActivity target;

    /**
     * Kept only to remove listeners later, one field per clickable row.
     */
    private View view7f0901da;
    private View view7f0901e4;
    private View view7f0901d3;
    private View view7f0901d1;
    private View view7f0901dc;

    public ReleaseActivity_ViewBinding(ReleaseActivity target) {
        // Searches the whole window through its decor view, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if title_bar is missing or is not a TitleBarView; the same check
        // applies to each typed lookup below.
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        target.tvClassification = Utils.findRequiredViewAsType(source, R.id.tvClassification, "field 'tvClassification'", TextView.class);
        target.tvDetailedClassification = Utils.findRequiredViewAsType(source, R.id.tvDetailedClassification, "field 'tvDetailedClassification'", TextView.class);
        target.tvInstrumentType = Utils.findRequiredViewAsType(source, R.id.tvInstrumentType, "field 'tvInstrumentType'", TextView.class);
        target.tvMusicalInstruments = Utils.findRequiredViewAsType(source, R.id.tvMusicalInstruments, "field 'tvMusicalInstruments'", TextView.class);
        target.etAddDescription = Utils.findRequiredViewAsType(source, R.id.etAddDescription, "field 'etAddDescription'", EditText.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'etContact'", EditText.class);
        target.llImgLayout = Utils.findRequiredViewAsType(source, R.id.llImgLayout, "field 'llImgLayout'", LinearLayout.class);
        // For a view that is both a field and a click target, it is looked up once as a plain
        // View, castView then checks that it is a RelativeLayout before storing it, and the same
        // instance receives the listener.
        view = Utils.findRequiredView(source, R.id.rlInstrumentType, "field 'rlInstrumentType' and method 'onViewClicked'");
        target.rlInstrumentType = Utils.castView(view, R.id.rlInstrumentType, "field 'rlInstrumentType'", RelativeLayout.class);
        view7f0901da = view;
        // Every listener forwards to the same onViewClicked, so the activity tells the rows apart
        // by the clicked view passed as p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlMusicalInstruments, "field 'rlMusicalInstruments' and method 'onViewClicked'");
        target.rlMusicalInstruments = Utils.castView(view, R.id.rlMusicalInstruments, "field 'rlMusicalInstruments'", RelativeLayout.class);
        view7f0901e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored without a class check because the field is a plain View; it gets no listener.
        target.viewClass = Utils.findRequiredView(source, R.id.viewClass, "field 'viewClass'");
        view = Utils.findRequiredView(source, R.id.rlDetailedClassification, "field 'rlDetailedClassification' and method 'onViewClicked'");
        target.rlDetailedClassification = Utils.castView(view, R.id.rlDetailedClassification, "field 'rlDetailedClassification'", RelativeLayout.class);
        view7f0901d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlClassification and rlLocation have no fields, so the activity reaches them only
        // through the click callback.
        view = Utils.findRequiredView(source, R.id.rlClassification, "method 'onViewClicked'");
        view7f0901d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlLocation, "method 'onViewClicked'");
        view7f0901dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseActivity target = this.target;
        // A second call throws instead of calling setOnClickListener on view references that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all fourteen view fields, including the three rows that also carry listeners.
        target.titleBarView = null;
        target.rlInstrumentType = null;
        target.tvClassification = null;
        target.tvDetailedClassification = null;
        target.tvInstrumentType = null;
        target.tvMusicalInstruments = null;
        target.etAddDescription = null;
        target.tvLocation = null;
        target.etPrice = null;
        target.etContact = null;
        target.llImgLayout = null;
        target.rlMusicalInstruments = null;
        target.viewClass = null;
        target.rlDetailedClassification = null;

        // Each anonymous listener captures the activity, so it is removed here; otherwise the
        // views would keep the activity reachable after unbind.
        view7f0901da.setOnClickListener(null);
        view7f0901da = null;
        view7f0901e4.setOnClickListener(null);
        view7f0901e4 = null;
        view7f0901d3.setOnClickListener(null);
        view7f0901d3 = null;
        view7f0901d1.setOnClickListener(null);
        view7f0901d1 = null;
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
    }
}
