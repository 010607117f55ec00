package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the FlycoTabLayout library's CommonTabLayout: tabs from CustomTabEntity entries
 * (title, and the selected or unselected icon above it when not 0), not tied to a pager. A tap
 * marks the tab and calls OnTabSelectListener.onTabSelect, or onTabReselect for the current tab.
 */
public class CommonTabLayout extends TabStrip {

    private List<CustomTabEntity> tabData = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the entries with the first one current. */
    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        this.tabData = tabData;
        List<CharSequence> titles = new ArrayList<>();
        for (CustomTabEntity entity : tabData) {
            titles.add(entity.getTabTitle());
        }
        setTabs(titles);
        select(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    public int getCurrentTab() {
        return current;
    }

    @Override
    void styleTab(TextView tab, int index, boolean selected) {
        super.styleTab(tab, index, selected);
        CustomTabEntity entity = tabData.get(index);
        tab.setCompoundDrawablesWithIntrinsicBounds(0,
                selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
    }

    @Override
    void onTabClick(int index) {
        if (index == current) {
            if (onTabSelectListener != null) onTabSelectListener.onTabReselect(index);
            return;
        }
        select(index);
        if (onTabSelectListener != null) onTabSelectListener.onTabSelect(index);
    }
}
