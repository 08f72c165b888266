/*
 * Supplies a pager with four tabs. Each tab is a new ItemFragment whose arguments carry the tab
 * position as "arg", the user id and the owner flag.
 */
package com.calbedor.community.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calbedor.community.fragment.ItemFragment;

public class UserTabsAdapter extends FragmentPagerAdapter {
    private int uid;
  private boolean isOwner;
    public UserTabsAdapter(FragmentManager fm,int uid,Boolean isOwner) {
        super(fm);
        this.uid=uid;
        // A null Boolean counts as false.
        this.isOwner = isOwner != null && isOwner;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call. FragmentPagerAdapter calls getItem only when it has
        // no fragment for that position yet.
        Fragment fragment=new ItemFragment();
        Bundle mbundle=new Bundle();
        mbundle.putInt("arg", position);
        mbundle.putInt("uid", uid);
        mbundle.putBoolean("isOwner",isOwner);
        fragment.setArguments(mbundle);
        return fragment;
    }
}
