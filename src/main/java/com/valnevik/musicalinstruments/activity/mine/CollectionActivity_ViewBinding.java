/*
 * Connects CollectionActivity to its layout. The constructor finds the required xRecyclerView in
 * the source view and assigns it to the activity's field; the one-argument form uses the window's
 * decor view as that source.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    public CollectionActivity_ViewBinding(CollectionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
        this.target = target;

        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectionActivity target = this.target;
        // A second unbind call throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXRecyclerView = null;
    }
}
