/*
 * Draws the 26 letters A to Z in equal rows down the padded height and turns touches into a row
 * index. onTouchEvent maps the finger's y to a row, stores it in choose and calls the listener
 * only when the row changes. onDraw reads choose to draw a circle behind that row and its letter
 * in white, with the other letters in gray. Lifting or cancelling sets choose back to -1, so no
 * row is marked, and redraws.
 */
package com.valnevik.musicalinstruments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valnevik.musicalinstruments.R;

/**
 * A vertical A–Z index bar. Touching or sliding over it reports the letter under the finger, once
 * per change, and marks that letter with a circle while the finger is down.
 */
public class WaveSideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the touched row, or -1 while no finger is down; onTouchEvent writes it
     * and onDraw reads it.
     */
    private int choose = -1;
    private OnTouchLetterChangeListener listener;

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.mainColor));
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows share the padded height equally; e.g. 520 px of content gives 520 / 26 = 20 px per
        // letter.
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            // Row centre: with 20 px rows and no top padding, row 2 (C) is centred at 20 * 2.5 =
            // 50 px.
            float centerY = getPaddingTop() + itemHeight * (i + 0.5f);
            if (i == choose) {
                // The radius is half the smaller of row height and view width, so the circle fits
                // inside both.
                canvas.drawCircle(x, centerY, Math.min(itemHeight, getWidth()) / 2f, circlePaint);
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.textColorGray));
            }
            // Ascent is negative, so subtracting the mean of ascent and descent centres the glyphs
            // on centerY instead of putting the baseline there.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                // Maps y to a row: with 520 px of content and no padding, y = 130 gives 130 / 520
                // * 26 = 6.5, truncated to 6 (G). A zero or negative height gives -1, which the
                // clamp turns into 0.
                int index = height > 0 ? (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length) : -1;
                // The clamp keeps a finger dragged above or below the bar on A or Z, never outside
                // LETTERS.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Only a change of row notifies and redraws, so sliding within one letter reports
                // it once.
                if (index != choose) {
                    choose = index;
                    if (listener != null) {
                        listener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true claims the gesture, so the later MOVE and UP events keep coming
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }
}
