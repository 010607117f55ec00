// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): what the options and time pickers
// share. A dialog at the bottom of the screen with a bar (cancel, title, submit) over a row of
// android.widget.NumberPicker columns. Submit hands the choice to the listener and closes.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.List;

public abstract class BasePickerView {
    private final Dialog dialog;
    private final LinearLayout columns;

    BasePickerView(Builder<?> b) {
        Context context = b.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // When no cancel or submit text is set, this stub falls back to the platform's own cancel
        // and OK strings, unlike Android-PickerView, which uses the cancel and submit string
        // resources it ships with.
        TextView cancel = barText(context, b.cancelText != null ? b.cancelText : context.getString(android.R.string.cancel), b.subCalSize, b.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        bar.addView(cancel);
        TextView title = barText(context, b.titleText, b.titleSize, b.titleColor);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = barText(context, b.submitText != null ? b.submitText : context.getString(android.R.string.ok), b.subCalSize, b.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dialog.dismiss();
            }
        });
        bar.addView(submit);
        root.addView(bar);
        columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(columns);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView barText(Context context, String text, int sizeSp, int color) {
        TextView tv = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        return tv;
    }

    abstract void onSubmit(View submit);

    NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(dialog.getContext());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows items (an empty list as one blank row) and selects index, clamped to the range. */
    static void fill(NumberPicker picker, List<?> items, int index, boolean cyclic) {
        String[] texts = new String[items == null || items.isEmpty() ? 1 : items.size()];
        texts[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(index, texts.length - 1)));
        picker.setWrapSelectorWheel(cyclic);
    }

    public void show() {
        dialog.show();
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss(BasePickerView.this);
            }
        });
    }

    /** Builder settings shared by both pickers; the look of the wheel text itself is left as is. */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        final Context context;
        String submitText;
        String cancelText;
        String titleText;
        int subCalSize = 17;
        int titleSize = 18;
        int submitColor = 0xFF333333;
        int cancelColor = 0xFF333333;
        int titleColor = 0xFF333333;
        boolean outSideCancelable = true;

        Builder(Context context) {
            this.context = context;
        }

        public B setSubmitText(String text) {
            submitText = text;
            return (B) this;
        }

        public B setCancelText(String text) {
            cancelText = text;
            return (B) this;
        }

        public B setTitleText(String text) {
            titleText = text;
            return (B) this;
        }

        public B setSubCalSize(int sp) {
            subCalSize = sp;
            return (B) this;
        }

        public B setTitleSize(int sp) {
            titleSize = sp;
            return (B) this;
        }

        public B setSubmitColor(int color) {
            submitColor = color;
            return (B) this;
        }

        public B setCancelColor(int color) {
            cancelColor = color;
            return (B) this;
        }

        public B setTitleColor(int color) {
            titleColor = color;
            return (B) this;
        }

        public B setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return (B) this;
        }
    }
}
