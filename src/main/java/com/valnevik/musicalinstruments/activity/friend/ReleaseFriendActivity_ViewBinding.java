/*
 * Connects a ReleaseFriendActivity to its layout. The constructor looks up three required views
 * into the activity's fields. It also wires the btnRelease click to the activity's onViewClicked
 * and keeps that button in view7f090062. unbind undoes all of this once, nulling the fields and
 * removing the listener.
 */
package com.valnevik.musicalinstruments.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;

public class ReleaseFriendActivity_ViewBinding implements Unbinder {

    private ReleaseFriendActivity target;

    private View view7f090062;

    public ReleaseFriendActivity_ViewBinding(ReleaseFriendActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseFriendActivity_ViewBinding(final ReleaseFriendActivity target, View source) {
        this.target = target;

        View view;
        target.etNearestState = Utils.findRequiredViewAsType(source, R.id.etNearestState, "field 'etNearestState'", EditText.class);
        target.llImgLayout = Utils.findRequiredViewAsType(source, R.id.llImgLayout, "field 'llImgLayout'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        // A missing view id makes this lookup throw instead of returning null. The button is kept
        // only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.btnRelease, "method 'onViewClicked'");
        view7f090062 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReleaseFriendActivity target = this.target;
        // Clearing target first makes a second unbind call throw rather than run again on null
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNearestState = null;
        target.llImgLayout = null;
        target.titleBar = null;

        view7f090062.setOnClickListener(null);
        view7f090062 = null;
    }
}
