/*
 * Backs a view pager with a fixed set of tab titles and fragments given up front and paired by
 * index. The length of the title array sets the page count.
 */
package com.calbedor.community.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 页签适配器
 *
 *
 */
public class FragmentTabsAdapter extends FragmentPagerAdapter {
	
	private String[] titles;
	
	private List<Fragment> fragments;
	

	/**
	 *
	 * 适配器
	 * @param fm 管理者
	 * @param titles 页签标签
	 * @param fragments 内容
	 */
	public FragmentTabsAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = new ArrayList<Fragment>();
		// Copies one fragment per title, so the fragment array needs at least as many entries as
		// there are titles. Any extra fragments are left out.
		for (int i = 0; i < titles.length; ++i) {
			this.fragments.add(fragments[i]);
		}
	}

	@Override
	public int getCount() {
		return titles.length;
	}



	@Override
	public CharSequence getPageTitle(int position) {
		// Each call returns a new spannable copy of the stored title.
		return new SpannableStringBuilder(titles[position]);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
