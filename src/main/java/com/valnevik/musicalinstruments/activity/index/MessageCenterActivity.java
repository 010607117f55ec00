/*
 * Shows the message center as tabbed pages. initData builds a page adapter over the activity's
 * fragment manager, attaches it to the pager, links the tab strip to that pager and opens the
 * first page.
 */
package com.valnevik.musicalinstruments.activity.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.valnevik.musicalinstruments.MiBaseActivity;
import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.adapter.MessageCenterPageAdapter;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 消息中心
 */
public class MessageCenterActivity extends MiBaseActivity {

    @BindView(R.id.slidingTabs)
    SlidingTabLayout mSlidingTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public int setLayoutResID() {
        return R.layout.index_activity_message_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MessageCenterPageAdapter adapter = new MessageCenterPageAdapter(mContext, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // The pager gets its adapter before it is handed to the tab strip, because the strip
        // builds its tabs from the adapter's pages.
        mSlidingTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {

    }
}
