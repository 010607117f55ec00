/*
 * Connects ForgetPasswordActivity to its layout. The constructor finds the activity's views in the
 * source view and assigns them to its fields. For tvVerification, rlChooseArea and btnDetermine,
 * it also sets debouncing click listeners that forward the clicked view to onViewClicked, which
 * then switches on the view id. References to those three clickable views are kept in the view
 * fields so that unbind can detach the listeners. unbind clears every field, removes the
 * listeners, and throws if it is called a second time.
 */
package com.valnevik.musicalinstruments.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnevik.musicalinstruments.R;
import com.bg.baseutillib.view.TitleBarView;
import com.bg.baseutillib.view.VerificationCodeView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * These three fields hold the clickable views only so that unbind can later set their
     * listeners to null.
     */
    private View view7f0902de;
    private View view7f0901cc;
    private View view7f09005b;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // The decor view is used as the search root, so the activity's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvPhoneType = Utils.findRequiredViewAsType(source, R.id.tvPhoneType, "field 'tvPhoneType'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'etVerification'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etRePassword = Utils.findRequiredViewAsType(source, R.id.etRePassword, "field 'etRePassword'", EditText.class);
        // The view is found once and then cast, because it is both a bound field and a click
        // target.
        view = Utils.findRequiredView(source, R.id.tvVerification, "field 'tvVerification' and method 'onViewClicked'");
        target.tvVerification = Utils.castView(view, R.id.tvVerification, "field 'tvVerification'", VerificationCodeView.class);
        view7f0902de = view;
        // DebouncingOnClickListener guards against rapid repeated taps firing the handler more
        // than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // rlChooseArea is not stored as a field on the activity; it is only kept here so its
        // listener can be detached.
        view = Utils.findRequiredView(source, R.id.rlChooseArea, "method 'onViewClicked'");
        view7f0901cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDetermine, "method 'onViewClicked'");
        view7f09005b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Calling unbind twice throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarView = null;
        target.ivHead = null;
        target.tvPhoneType = null;
        target.tvArea = null;
        target.etPhone = null;
        target.etVerification = null;
        target.etPassword = null;
        target.etRePassword = null;
        target.tvVerification = null;

        // Detaching each listener drops the anonymous listener's reference to the activity.
        view7f0902de.setOnClickListener(null);
        view7f0902de = null;
        view7f0901cc.setOnClickListener(null);
        view7f0901cc = null;
        view7f09005b.setOnClickListener(null);
        view7f09005b = null;
    }
}
