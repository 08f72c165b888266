/*
 * Shows the users this account follows and its followers as two swipeable tabs. The fragments
 * array is shared by the pager adapter and the toolbar double-click handler. onPageSelected keeps
 * currentIndex in step with the visible tab, so a double-click scrolls that page to the top. Each
 * tab selection sends its own page-view event.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.TabFragmentAdapter;
import com.calbedor.community.view.PagerSlidingTabStrip;

/**
 * 功能描述：关注和粉丝
 */
public class FollowAndFansActivity extends ToolBarActivity implements ViewPager.OnPageChangeListener{

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private TabFragmentAdapter pagerAdapter;
    /**
     * The order must match the casts in onToolBarDoubleClicked: MyFollowFragment at 0 and
     * MyFansFragment at 1.
     */
    private Fragment[] fragments = new Fragment[]{new MyFollowFragment(), new MyFansFragment()};
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.owner_follow_fans_activity);

        setTitle(R.string.follow_fans);
        initViews();
        initData();
    }

    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        String[] titles = new String[]{"我的关注", "我的粉丝"};
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 means neither fragment is detached while the other is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(currentIndex);
        tabStrip.setOnPageChangeListener(this);
    }

    protected void initData() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before tracking, so the double-click handler always sees the latest selection.
        // Positions beyond 1 are stored without any page-view call.
        this.currentIndex = position;
        if (position == 0) {
            trackPageView("4004001");
        } else if (position == 1) {
            trackPageView("4004003");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public String getPageId() {
        return "4004000";
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    @Override
    public void onToolBarDoubleClicked() {
        super.onToolBarDoubleClicked();
        // Only indexes 0 and 1 trigger a scroll; the superclass call above runs in every case.
        if (currentIndex == 0) {
            ((MyFollowFragment) fragments[0]).scrollToTop();
        } else if (currentIndex == 1) {
            ((MyFansFragment) fragments[1]).scrollToTop();
        }
    }
}
