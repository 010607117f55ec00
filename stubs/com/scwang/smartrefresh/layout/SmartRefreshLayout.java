/*
 * A drag past 64dp starts the refresh while the finger is still moving, with only a bar drawn. In
 * the real SmartRefreshLayout, a header view follows the finger, the refresh starts on release,
 * and finishRefresh animates the header back.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for the SmartRefreshLayout library: a layout around one content child. A downward pull
 * of 64dp while the content is at its top calls OnRefreshListener.onRefresh once, until
 * finishRefresh(); a thin bar is drawn at the top meanwhile. There is no load-more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY = Float.MAX_VALUE;
    private final float density;
    private final Paint barPaint = new Paint();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(0xFF3A8EE6);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() - downY > 64 * density
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1)) {
            downY = Float.MAX_VALUE;
            if (!refreshing && onRefreshListener != null) {
                refreshing = true;
                invalidate();
                onRefreshListener.onRefresh(this);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (refreshing) canvas.drawRect(0, 0, getWidth(), 3 * density, barPaint);
    }
}
