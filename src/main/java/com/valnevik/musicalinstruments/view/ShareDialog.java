package com.valnevik.musicalinstruments.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valnevik.musicalinstruments.R;

/**
 * A dialog at the bottom of the screen with the share targets: WeChat friends and WeChat Moments,
 * and a cancel button. The listener decides what a target does.
 */
public class ShareDialog extends Dialog {

    private OnClickListener listener;

    public ShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_share_dialog);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.view_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.weChatListener();
                }
            }
        });
        findViewById(R.id.view_share_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.momentsListener();
                }
            }
        });
        findViewById(R.id.view_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * A transaction id for a WeChat request: the type followed by the current time in ms.
     */
    public static String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }

    public interface OnClickListener {
        void weChatListener();

        void momentsListener();
    }
}
