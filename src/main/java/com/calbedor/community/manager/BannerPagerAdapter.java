/*
 * Supplies one HomeHeaderFragment per banner to the ViewPager. The list is held by reference, so
 * the pager pages through the padded list that BannerManager built.
 */
package com.calbedor.community.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calbedor.community.fragment.HomeHeaderFragment;
import com.calbedor.community.model.model.BannerModel;

import java.util.ArrayList;

class BannerPagerAdapter extends FragmentStatePagerAdapter {

    private int bannerCount = 0;
    private ArrayList<BannerModel> banners;

    public BannerPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A null list keeps bannerCount at its previous value.
     */
    public void setBanners(ArrayList<BannerModel> banners) {
        this.banners = banners;
        if (banners != null) {
            this.bannerCount = banners.size();
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return HomeHeaderFragment.newInstance(banners.get(position));
    }

    @Override
    public int getCount() {
        return bannerCount;
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged recreate every page instead of reusing the existing
     * fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public int getBannerCount() {
        return bannerCount;
    }
}
