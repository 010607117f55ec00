/*
 * Pages the releases shown for a user. Every page except the last is a ReleaseOthersFragment for
 * one first-level kind, and the last page is a ReleaseFriendFragment. All pages get the same
 * isMyRelease flag and userId, and the kind pages also get the id of the kind at their index. The
 * title array is therefore expected to hold one title per kind, plus one final title.
 */
package com.valnevik.musicalinstruments.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnevik.musicalinstruments.fragment.mine.ReleaseFriendFragment;
import com.valnevik.musicalinstruments.fragment.mine.ReleaseOthersFragment;
import com.valnevik.musicalinstruments.net.information.response.KindsAllBean;

public class MyReleasePagerAdapter extends FragmentPagerAdapter {
    private String userId;

    private KindsAllBean.BussDataBean kindsAllBean;
    private String[] mTitles;
    private Fragment[] fragments;
    /**
     * Passed unchanged to every page.
     */
    private boolean isMyRelease = false;

    public MyReleasePagerAdapter(String[] title, KindsAllBean.BussDataBean kindsAllBean, boolean isMyRelease, String userId, FragmentManager fm) {
        super(fm);
        mTitles = title;
        this.userId = userId;
        this.isMyRelease = isMyRelease;
        this.kindsAllBean = kindsAllBean;
        fragments = new Fragment[mTitles.length];
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            int size = mTitles.length;
            Bundle bundle = new Bundle();
            if (position < size) {
                // Example: with four titles, positions 0 to 2 become ReleaseOthersFragment pages
                // for getInfoKinds entries 0 to 2, and position 3 becomes the
                // ReleaseFriendFragment.
                if (position < size - 1) {
                    fragments[position] = new ReleaseOthersFragment();
                    // Requires getInfoKinds to have at least size - 1 entries, in the same order
                    // as the titles.
                    bundle.putString("infoKindsId", kindsAllBean.getInfoKinds().get(position).getId());
                    bundle.putBoolean("isMyRelease", isMyRelease);
                    bundle.putString("userId", userId);
                    fragments[position].setArguments(bundle);
                } else {
                    // The last page carries no kind id, only the flag and the user.
                    fragments[position] = new ReleaseFriendFragment();
                    bundle.putBoolean("isMyRelease", isMyRelease);
                    bundle.putString("userId", userId);
                    fragments[position].setArguments(bundle);
                }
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
