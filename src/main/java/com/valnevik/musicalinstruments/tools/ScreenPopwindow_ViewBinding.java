/*
 * Binds the panel's seven view fields to views found by id in a given layout, and clears them
 * again on unbind.
 */
package com.valnevik.musicalinstruments.tools;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.view.MyFlowLayout;

public class ScreenPopwindow_ViewBinding implements Unbinder {
    private ScreenPopwindow target;

    /**
     * Each lookup throws if the id is missing from source or the view has the wrong type, so the
     * layout must contain all seven views.
     */
    public ScreenPopwindow_ViewBinding(ScreenPopwindow target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.tvDetermine = Utils.findRequiredViewAsType(source, R.id.tvDetermine, "field 'tvDetermine'", TextView.class);
        target.flowType = Utils.findRequiredViewAsType(source, R.id.flowType, "field 'flowType'", MyFlowLayout.class);
        target.flowContent = Utils.findRequiredViewAsType(source, R.id.flowContent, "field 'flowContent'", MyFlowLayout.class);
    }

    @Override
    public void unbind() {
        ScreenPopwindow target = this.target;
        // unbind may run only once: the target reference is cleared before the fields, so a second
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views the panel held.
        target.tvTitle = null;
        target.tvType = null;
        target.tvContent = null;
        target.mScrollView = null;
        target.tvDetermine = null;
        target.flowType = null;
        target.flowContent = null;
    }
}
