/*
 * Builds the tab pages for a single kind, one IndexBuySellFragment per title, each told its index
 * and the kind's id. The page count and titles come from the title array, while the child kind
 * handed to each page is taken from the same index in getChildKinds.
 */
package com.valnevik.musicalinstruments.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnevik.musicalinstruments.fragment.index.IndexBuySellFragment;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;

public class IndexPagerAdapter extends FragmentPagerAdapter {
    /**
     * Tab labels; their count fixes both the page count and the size of the fragment cache.
     */
    private String[] mTitle;
    private KindsAllBean.BussDataBean.InfoKindsBean infoKindsBean;
    private Fragment[] fragments;

    public IndexPagerAdapter(String[] title, KindsAllBean.BussDataBean.InfoKindsBean infoKindsBean, FragmentManager fm) {
        super(fm);
        mTitle = title;
        this.infoKindsBean = infoKindsBean;
        fragments = new Fragment[mTitle.length];
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            if (position < fragments.length){
                fragments[position] = new IndexBuySellFragment();
                Bundle bundle = new Bundle();
                // No child kind is passed when there are no children or when the kind's name
                // equals the literal shown, so those pages receive only myPosition and
                // infoKindsId.
                if (infoKindsBean.getChildKinds().size() > 0 && !infoKindsBean.getKindsName().equals("钢琴搬运"))
                    bundle.putSerializable("data", infoKindsBean.getChildKinds().get(position));
                bundle.putInt("myPosition", position);
                // Every page gets the same infoKindsId, the id of the kind this adapter was built
                // for.
                bundle.putString("infoKindsId", infoKindsBean.getId());
                fragments[position].setArguments(bundle);
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return mTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle[position];
    }
}
