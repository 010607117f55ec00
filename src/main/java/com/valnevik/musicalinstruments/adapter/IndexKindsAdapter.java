/*
 * Pages one IndexKindsFragment per first-level kind in a KindsAllBean.BussDataBean, passing each
 * page its kind entry and its index. The page count is fixed when the adapter is built, from the
 * size of getInfoKinds at that moment.
 */
package com.valnevik.musicalinstruments.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnevik.musicalinstruments.fragment.index.IndexKindsFragment;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;

/**
 * 一级分类
 */

public class IndexKindsAdapter extends FragmentPagerAdapter {

    private KindsAllBean.BussDataBean kindsAllBean;
    /**
     * One slot per kind; its length is the page count that getCount returns.
     */
    private Fragment[] fragments;

    public IndexKindsAdapter(KindsAllBean.BussDataBean kindsAllBean, FragmentManager fm) {
        super(fm);
        this.kindsAllBean = kindsAllBean;
        // The size is read only once, here, and getCount keeps returning it even if getInfoKinds
        // changes later.
        fragments = new Fragment[kindsAllBean.getInfoKinds().size()];

    }

    @Override
    public Fragment getItem(int position) {
        // Each position's fragment is created once and cached.
        if (fragments[position] == null) {
            if (position < kindsAllBean.getInfoKinds().size()){
                fragments[position] = new IndexKindsFragment();
                Bundle bundle = new Bundle();
                if (kindsAllBean.getInfoKinds().size() > 0)
                    bundle.putSerializable("data", kindsAllBean.getInfoKinds().get(position));
                // Example: page 2 gets the third kind under "data" and the number 2 under
                // "myPosition".
                bundle.putInt("myPosition", position);
                fragments[position].setArguments(bundle);
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;

    }
}
