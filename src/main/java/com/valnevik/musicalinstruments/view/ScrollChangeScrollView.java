package com.valnevik.musicalinstruments.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A NestedScrollView whose title view fades from transparent to a white background as the content
 * scrolls up past a given view (e.g. a header image): fully white once that view's bottom reaches
 * the title's bottom.
 */
public class ScrollChangeScrollView extends NestedScrollView {

    private View titleView;
    private View byWhichView;

    public ScrollChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTitleView(View titleView) {
        this.titleView = titleView;
        fadeTitle(getScrollY());
    }

    public void setupByWhichView(View byWhichView) {
        this.byWhichView = byWhichView;
        fadeTitle(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        fadeTitle(t);
    }

    private void fadeTitle(int scrollY) {
        if (titleView == null || byWhichView == null) {
            return;
        }
        int range = byWhichView.getHeight() - titleView.getHeight();
        float ratio = range > 0 ? Math.min(1f, Math.max(0f, (float) scrollY / range)) : (scrollY > 0 ? 1f : 0f);
        titleView.setBackgroundColor(Color.argb((int) (ratio * 255), 255, 255, 255));
    }
}
