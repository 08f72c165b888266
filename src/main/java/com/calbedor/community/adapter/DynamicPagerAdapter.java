/*
 * Supplies one DynamicsFragment per title to a ViewPager, all created with the same type. The
 * first page passes 4 as the second argument and every later page passes 3. The page count and
 * titles come straight from the titles array, which must not be null.
 */
package com.calbedor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.calbedor.community.fragment.DynamicsFragment;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.HashMap;
import java.util.List;

public class DynamicPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private HashMap<String, List<DynamicAndReplyModel>> cache = new HashMap<>();

    private final int type;
    private String[] titles;

    public DynamicPagerAdapter(int type, @android.support.annotation.NonNull String[] titles, FragmentManager fm) {
        super(fm);
        this.type = type;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return DynamicsFragment.newInstance(type, position == 0 ? 4 : 3);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
