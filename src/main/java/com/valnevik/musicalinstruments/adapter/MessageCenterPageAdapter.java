/*
 * Provides the two message-center tabs, each a MessageCenterFragment that is told which tab it is.
 * Titles are read from string resources once, at construction, so they use the locale in effect at
 * that time.
 */
package com.valnevik.musicalinstruments.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valnevik.musicalinstruments.R;
import com.valnevik.musicalinstruments.fragment.index.MessageCenterFragment;

public class MessageCenterPageAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private Fragment[] fragments;

    public MessageCenterPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        // Always two entries: index 0 holds the index_notice string and index 1 the
        // index_system_message string.
        mTitles = new String[2];
        mTitles[0] = context.getResources().getString(R.string.index_notice);
        mTitles[1] = context.getResources().getString(R.string.index_system_message);
        fragments = new Fragment[mTitles.length];

    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            Bundle bundle = new Bundle();
            // Only positions 0 and 1 create a fragment, which matches the count of 2 from
            // getCount.
            if (position < 2) {
                fragments[position] = new MessageCenterFragment();
                // The fragment receives its own position as "type", so it sees either 0 or 1.
                bundle.putInt("type",position);
                fragments[position].setArguments(bundle);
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
