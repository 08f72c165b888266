/*
 * Runs a looping image banner. The inflated ViewPager gets a fragment adapter, a page indicator, a
 * fixed-duration scroller and touch and page listeners, and a Handler moves it on every three
 * seconds. setBanners pads the list with copies at both edges, so the page listener can jump
 * silently from a copy to the real page it duplicates. The helper classes read viewPager,
 * pageCount and autoScrollHandler directly. checkLoopPosition relies on the page that
 * pauseAutoScroll recorded, so pause comes first.
 */
package com.calbedor.community.manager;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.calbedor.community.R;
import com.calbedor.community.data.Marker;
import com.calbedor.community.contract2.DynamicBannerView;
import com.calbedor.community.fragment.HomeHeaderFragment;
import com.calbedor.community.model.model.BannerModel;
import com.calbedor.community.view.RecycleCirclePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 轮播管理
 */
public class BannerManager implements Marker {

    /**
     * This code is also written as the literal 1000 in AutoScrollHandler and BannerTouchListener,
     * so all three must change together.
     */
    private static final int MSG_AUTO_SCROLL = 1000;
    private static final int AUTO_SCROLL_DELAY = 3 * 1000;

    private DynamicBannerView host;
    private View rootView;
    ViewPager viewPager;
    private RecycleCirclePageIndicator indicator;
    public ImageButton closeButton;
    private BannerPagerAdapter bannerAdapter;
    /**
     * Padded list size: the real banners plus two edge copies when there are at least two.
     */
    int pageCount;
    private int currentPage;

    /**
     * Binds to the constructing thread's Looper, so BannerManager must be built on a thread that
     * has one.
     */
    Handler autoScrollHandler = new AutoScrollHandler(this);


    public BannerManager(DynamicBannerView host) {
        this.host = host;
        initViews();
    }

    public View getView() {
        if (rootView == null) {
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        rootView = LayoutInflater.from(host.getContext()).inflate(R.layout.home_header_show, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.home_dynamic_item_header_pager);
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(HomeHeaderFragment.imageWidth, HomeHeaderFragment.imageHeight));
        indicator = (RecycleCirclePageIndicator) rootView.findViewById(R.id.home_dynamic_item_header_indicator);
        closeButton = (ImageButton) rootView.findViewById(R.id.home_dynamic_item_header_close);

        initViewPager();
    }

    private void initViewPager() {
        try {
            //ViewPager的Scroller对象是在ViewPager的初始化方法中创建的，
            //不能直接设置，必须通过反射来获取ViewPager对象的私有变量：
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            //设置为可访问，否则无法访问该私有变量
            scroller.setAccessible(true);
            //实例化ViewPager滚动的动画，并与ViewPager进行绑定
            FixedDurationScroller scroller1 = new FixedDurationScroller(host.getContext(), new LinearInterpolator());
            //为viewpager设置滑动的动画效果
            scroller.set(viewPager, scroller1);
        } catch (Exception e) {
            // On failure the ViewPager keeps its own scroller, and only the timing of the
            // page-change animation differs.
            e.printStackTrace();
        }

        bannerAdapter = new BannerPagerAdapter(host.getFragmentManagerCompat());
        viewPager.setAdapter(bannerAdapter);
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
    }

    /**
     * Changes the caller's list in place. With [A, B, C] the list becomes [C, A, B, C, A],
     * pageCount is 5 and the pager starts on item 1, which shows A. The indicator gets the count
     * before padding, here 3. A single banner gets no padding and no auto-scroll, and null is
     * ignored.
     */
    public void setBanners(ArrayList<BannerModel> banners) {
        if (banners != null) {
            // Setting the adapter again makes the ViewPager discard its current pages and return
            // to item 0.
            viewPager.setAdapter(bannerAdapter);
            indicator.setPageCount(banners.size());
            // Clears any pending scroll message, so the delay restarts from this call.
            autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
            if (banners.size() > 1) {
                BannerModel firstModel = banners.get(0);
                banners.add(0, banners.get(banners.size() - 1));
                banners.add(firstModel);
            }
            bannerAdapter.setBanners(banners);
            if (banners.size() > 1) {
                scheduleAutoScroll();
                viewPager.setCurrentItem(1);
            }
            pageCount = banners.size();
        }
    }

    /**
     * If the recorded page is the trailing copy of the first banner, jumps without animation to
     * item 1. It then re-arms the timer, which posts nothing if a message is already pending.
     */
    public void checkLoopPosition() {
        if (currentPage == pageCount - 1) {
            currentPage = 1;
            viewPager.setCurrentItem(currentPage, false);
        }
        scheduleAutoScroll();
    }

    public void pauseAutoScroll() {
        if (autoScrollHandler != null) {
            autoScrollHandler.removeMessages(MSG_AUTO_SCROLL);
        }
        //记录当前显示的Banner
        currentPage = viewPager.getCurrentItem();
    }

    /**
     * Detaches the root view so it can be added to another container, since Android refuses to add
     * a view that still has a parent.
     */
    public void detachView() {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    private void scheduleAutoScroll() {
        //发送延时播放消息，以实现自动播放
        if (autoScrollHandler != null && !autoScrollHandler.hasMessages(MSG_AUTO_SCROLL)) {
            autoScrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, AUTO_SCROLL_DELAY);
        }
    }

}
