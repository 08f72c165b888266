/*
 * Shows the user's own posts and replies as two swipeable tabs. The fragments array feeds the
 * pager adapter and is also read by the toolbar double-click handler. That handler scrolls
 * whichever page onPageSelected last stored in currentIndex back to the top. Each tab switch
 * reports its own page view, while getPageId identifies the activity as a whole.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.FragmentTabsAdapter;
import com.calbedor.community.view.PagerSlidingTabStrip;

/**
 * 功能描述：我的动态
 */
public class DynamicAndReplyActivity extends ToolBarActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private FragmentTabsAdapter pagerAdapter;
    /**
     * Order matters here: index 0 must stay a MyDynamicFragment and index 1 a MyReplyFragment,
     * because onToolBarDoubleClicked casts each slot by its index.
     */
    private Fragment[] fragments = new Fragment[]{new MyDynamicFragment(), new MyReplyFragment()};
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.owner_dynamic_reply_activity);

        setTitle(R.string.dynamic_reply);
        initViews();
        initData();
    }

    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.other_owner_viewPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.other_owner_tabs);
        String[] titles = new String[]{"我的动态", "我的回复"};
        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 with only two pages keeps both fragments attached, so neither page is torn
        // down when the other tab is shown.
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
        // currentIndex is the only record of the visible tab and is read later by
        // onToolBarDoubleClicked. A position other than 0 or 1 is stored but reports no page view.
        this.currentIndex = position;
        if (position == 0) {
            trackPageView("4003001");
        } else if (position == 1) {
            trackPageView("4003003");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public String getPageId() {
        return "4003000";
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    @Override
    public void onToolBarDoubleClicked() {
        super.onToolBarDoubleClicked();
        // Index 0 scrolls the posts fragment and 1 the replies fragment. Any other index does
        // nothing beyond the superclass behaviour.
        if (currentIndex == 0) {
            ((MyDynamicFragment) fragments[0]).scrollToTop();
        } else if (currentIndex == 1) {
            ((MyReplyFragment) fragments[1]).scrollToTop();
        }
    }

}
