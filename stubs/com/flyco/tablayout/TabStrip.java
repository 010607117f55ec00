package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Shared part of the stand-ins for the FlycoTabLayout library's SlidingTabLayout and
 * CommonTabLayout: a row of TextView tabs that share the width, scrolling sideways when they do
 * not fit. The current tab is bold and dark, the others grey.
 */
abstract class TabStrip extends HorizontalScrollView {

    private final LinearLayout row;
    int current;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setTabs(List<CharSequence> titles) {
        row.removeAllViews();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            row.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
    }

    void select(int index) {
        current = index;
        for (int i = 0; i < row.getChildCount(); i++) {
            styleTab((TextView) row.getChildAt(i), i, i == index);
        }
        View tab = row.getChildAt(index);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    /**
     * Colour and boldness are fixed here, while the library's tab layouts read them from the
     * tl_textSelectColor, tl_textUnselectColor and tl_textBold attributes, which this stub never
     * reads.
     */
    void styleTab(TextView tab, int index, boolean selected) {
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        tab.setTextColor(selected ? 0xFF222222 : 0xFF888888);
    }

    abstract void onTabClick(int index);
}
