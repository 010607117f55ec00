package com.bg.baseutillib.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "get code" button: startCountdown(seconds) shows the seconds left and disables it until they
 * run out or stopCountdown() is called, then its own text comes back.
 */
public class VerificationCodeView extends TextView {

    private CharSequence idleText;
    private CountDownTimer timer;

    public VerificationCodeView(Context context) {
        super(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown(int seconds) {
        stopCountdown();
        idleText = getText();
        setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long left) {
                setText((left + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopCountdown();
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopCountdown();
    }

    public void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(idleText);
            setEnabled(true);
        }
    }
}
