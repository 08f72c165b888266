/*
 * Hosts the two home tabs in a ViewPager: index 0 is HomeRecommendFragment and index 1 is
 * HomeFragment, labelled in that order by the tab strip. currentPage holds the last index reported
 * by onPageSelected and is reapplied whenever the views are built. navigateToPage either stores
 * the wanted tab before the views exist or switches to it and asks that page to scroll to its top
 * and refresh. The toolbar, search button and post button get listener objects built with this
 * fragment.
 */
package com.calbedor.community.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.adapter.FragmentTabsAdapter;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.view.ToolBarLayoutHome;
import com.calbedor.community.data.Refreshable;
import com.calbedor.community.view.PagerSlidingTabStrip;
import com.calbedor.community.view.PostButton;

/**
 * Fragment for "主页"
 */
public class HomeNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, Refreshable {

    /**
     * TOPAGE_RECOMMEND and TOPAGE_CIRCLE are the only values navigateToPage acts on; this key name
     * itself is not read in this class.
     */
    public static final String TOPAGE_KEY = "topage";
    public static final String TOPAGE_RECOMMEND = "topage_recommend";
    public static final String TOPAGE_CIRCLE = "topage_circle";

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private ToolBarLayoutHome toolBar;
    private PostButton postButton;
    private FragmentTabsAdapter pagerAdapter;
    /**
     * Both pages are made once with this fragment, so their order must match the tab titles in
     * initViews and the indices navigateToPage uses.
     */
    private Fragment pages[] = {new HomeRecommendFragment(), new HomeFragment()};
    private int currentPage = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        trackPageView(getPageId());
        View view = inflater.inflate(R.layout.home_new_fragment, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // 初始化框架
        viewPager = (ViewPager) view.findViewById(R.id.home_viewPager);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.home_tab_strip);
        String[] tabs = {"推荐", "车友圈"};
        // The child fragment manager makes the two pages children of this fragment.
        pagerAdapter = new FragmentTabsAdapter(getChildFragmentManager(), tabs, pages);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both pages alive while the other is on screen.
        viewPager.setOffscreenPageLimit(2);
        tabStrip.setViewPager(viewPager);
        // Reapplies the last page recorded by onPageSelected(), for example when the view is rebuilt.
        viewPager.setCurrentItem(currentPage);
        tabStrip.setOnPageChangeListener(this);
        // 点击事件
        postButton = (PostButton) view.findViewById(R.id.home_post_button);
        postButton.setOnClickItemListener(new HomePostButtonListener(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化homeToolBar,设置title和搜索按钮点击事件
        toolBar = (ToolBarLayoutHome) view.findViewById(R.id.titlebar_layout);
        // A double click on the toolbar goes to a listener holding this fragment.
        toolBar.setOnDoubleClickListener(new HomeNewToolBarListener(this));
        // The toolbar's right view opens search through its own listener.
        toolBar.getRightView().setOnClickListener(new HomeSearchClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 解除事件总线注册
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * --------------------页面跳转逻辑---------------------
     **/

    /**
     * 跳转到相应页面
     */
    public void navigateToPage(String pageStr) {
        // Null, empty and unrecognised values are ignored. Before the view exists (a cold start)
        // the page is kept for initViews.
        if (viewPager == null) {
            // Example: TOPAGE_CIRCLE stores 1; TOPAGE_RECOMMEND, null or any other value stores 0.
            currentPage = TOPAGE_CIRCLE.equals(pageStr) ? 1 : 0;
        } else if (!TextUtils.isEmpty(pageStr)) {
            //跳到主页“推荐”
            if (pageStr.equals(TOPAGE_RECOMMEND)) {
                viewPager.setCurrentItem(0);
                // The instanceof check guards the cast, so a different page at index 0 would just
                // be switched to without a scroll or refresh.
                if (pages[0] instanceof HomeRecommendFragment) {
                    ((HomeRecommendFragment) pages[0]).scrollRecommendToTopAndRefresh();
                }
            }
            //跳到主页“车友圈”
            else if (pageStr.equals(TOPAGE_CIRCLE)) {
                viewPager.setCurrentItem(1);
                // Same guard for index 1, which must hold HomeFragment for the scroll and refresh
                // to run.
                if (pages[1] instanceof HomeFragment) {
                    ((HomeFragment) pages[1]).scrollListToTopAndRefresh();
                }
            }
        }
    }


    /**
     * Does nothing for this container; the refresh for each tab is reached through navigateToPage.
     */
    @Override
    public void refresh() {
    }

    /**
     * --------------------ViewPager相关逻辑---------------------
     **/
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Kept so initViews can restore this page when the view is rebuilt.
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
