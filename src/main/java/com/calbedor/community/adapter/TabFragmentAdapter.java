/*
 * Backs a tabbed ViewPager with a fixed set of fragments, pairing each title with the fragment at
 * the same index. The page count comes from titles, so fragments must have at least as many
 * entries; any extra fragments are ignored.
 */
package com.calbedor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] titles;

    public TabFragmentAdapter(FragmentManager fm, String[] titles,
                              Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = new ArrayList<>();
        // Copies by title count, so a shorter fragments array throws
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < titles.length; i++) {
            this.fragments.add(fragments[i]);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Each call wraps the title in a new SpannableStringBuilder.
        return new SpannableStringBuilder(titles[position]);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
