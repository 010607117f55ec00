package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for the XRecyclerView library: a RecyclerView with pull-to-refresh and load-more.
 * refresh(), or a downward pull of 64dp while the list is at its top, calls
 * LoadingListener.onRefresh until refreshComplete(); coming to rest at the end of a list longer
 * than the view calls onLoadMore once until loadMoreComplete(). No header or footer rows are
 * added, so adapter positions stay the app's own; while either load runs a thin bar is drawn at
 * the top (refresh) or bottom (load more).
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = Float.MAX_VALUE;
    private final float density;
    private final Paint barPaint = new Paint();

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(0xFF3A8EE6);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Starts a refresh whether or not pulling is enabled. */
    public void refresh() {
        if (refreshing || loadingListener == null) return;
        refreshing = true;
        invalidate();
        loadingListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        invalidate();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && pullRefreshEnabled
                && !canScrollVertically(-1) && e.getY() - downY > 64 * density) {
            downY = Float.MAX_VALUE;
            refresh();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingMoreEnabled && loadingListener != null && !loadingMore
                && !refreshing && canScrollVertically(-1) && !canScrollVertically(1)) {
            loadingMore = true;
            invalidate();
            loadingListener.onLoadMore();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float bar = 3 * density;
        if (refreshing) canvas.drawRect(0, 0, getWidth(), bar, barPaint);
        if (loadingMore) canvas.drawRect(0, getHeight() - bar, getWidth(), getHeight(), barPaint);
    }
}
