/*
 * Builds one SearchResultFragment per search-result tab, each told its index and the id of the
 * kind at that index in infoKinds. The titles set the page count, so infoKinds must hold at least
 * as many entries as there are titles, in the same order.
 */
package com.valnevik.musicalinstruments.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnevik.musicalinstruments.fragment.index.SearchResultFragment;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;

import java.util.List;

/**
 * 搜索结果界面的 ViewPager Adapter
 */

public class SearchResultPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private Fragment[] fragments;
    /**
     * Holds only the most recently created page; lookups by position go through fragments.
     */
    private SearchResultFragment resultFragment;
    private List<KindsAllBean.BussDataBean.InfoKindsBean> infoKinds;

    public SearchResultPagerAdapter(String[] title, List<KindsAllBean.BussDataBean.InfoKindsBean> infoKinds, FragmentManager fm) {
        super(fm);
        mTitles = title;
        this.infoKinds = infoKinds;
        fragments = new Fragment[mTitles.length];
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            if (position < fragments.length){
                resultFragment = new SearchResultFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("myPosition",position);
                // Example: tab 1 gets myPosition 1 and the id of infoKinds.get(1).
                bundle.putString("infoKindsId", infoKinds.get(position).getId());
                resultFragment.setArguments(bundle);
                // Cached here, so later calls for this position return the same instance instead
                // of building a new one.
                fragments[position] = resultFragment;
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
