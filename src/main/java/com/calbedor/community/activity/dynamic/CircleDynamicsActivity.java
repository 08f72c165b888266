/*
 * Shows one circle as a brief header with a follow button, above tabbed DynamicsFragment pages,
 * with pull-to-refresh and a post button. The circle comes either from an intent extra, read in
 * initListeners, or from CircleFollowPresenter.loadCircle through onCircleReceived. Both paths end
 * in bindCircle, which sets the title, the header and the follow button state. initListeners must
 * run before the DynamicPagerAdapter is built, because the adapter is given circleId. The activity
 * is registered on EventBus from onCreate to onDestroy, and it reloads the circle after a login,
 * whether that is reported by event or by a result for LOGIN_REQUEST_CODE.
 */
package com.calbedor.community.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.CircleListAdapter;
import com.calbedor.community.adapter.DynamicPagerAdapter;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.view.SwipeRefreshLayout;
import com.calbedor.community.data.query.CircleDetailView;
import com.calbedor.community.data.query.CircleRefreshView;
import com.calbedor.community.fragment.DynamicsFragment;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;
import com.calbedor.community.presenter.circle.CircleFollowPresenter;
import com.calbedor.community.view.PagerSlidingTabStrip;
import com.calbedor.community.view.PostButton;

import java.util.HashMap;

public class CircleDynamicsActivity extends ToolBarActivity implements View.OnClickListener, CircleDetailView, CircleRefreshView {
    /**
     * Request code checked in onActivityResult; a RESULT_OK for it reloads the circle so the
     * follow state matches the logged-in user.
     */
    private static final int LOGIN_REQUEST_CODE = 40000;
    private AppBarLayout appBarLayout;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    CircleFollowPresenter presenter;
    CircleModel circle;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays 0 when the intent carries neither extra, and then onCreate requests no load.
     */
    int circleId;
    private PostButton sendPostButton;
    private CircleListAdapter.CircleViewHolder briefHeader;
    private DynamicPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.circle_dynamics_activity);
        de.greenrobot.event.EventBus.getDefault().register(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.circle_dynamics_swiperefresh);
        appBarLayout = (AppBarLayout) findViewById(R.id.circle_dynamics_appbar);
        viewPager = (ViewPager) findViewById(R.id.circle_dynamics_recyclerview);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.circle_dynamics_pagertabs);
        sendPostButton = (PostButton) findViewById(R.id.circle_dynamics_send_post);
        briefHeader = new CircleListAdapter.CircleViewHolder(findViewById(R.id.circle_dynamics_brief));
        briefHeader.rootView.setBackgroundColor(ResourceUtils.getColor(R.color.c_13_ffffff));

        presenter = new CircleFollowPresenter(this);
        addPresenter(presenter);

        initPresenters();
        initListeners();

        final String[] titles = getResources().getStringArray(R.array.circle_dynamics_titles);

        pagerAdapter = new DynamicPagerAdapter(circleId, titles, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // A circle passed as an extra is still reloaded here, so the header is bound first from
        // the extra and then again from the presenter's result.
        if (circleId > 0)
            presenter.loadCircle(circleId);

        swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.c_11_efeff4));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initPresenters() {
        briefHeader.attentionButton.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new CircleDynamicsRefreshListener(this));
        appBarLayout.addOnOffsetChangedListener(new CircleDynamicsOffsetListener(this));
        sendPostButton.setOnClickItemListener(new CircleDynamicsPostButtonListener(this));
        briefHeader.rootView.setOnClickListener(new CircleBriefClickListener(this));
        briefHeader.attentionButton.setOnClickListener(this);
        tabStrip.setOnPageChangeListener(new CircleDynamicsPageListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_btn_left:
                finish();
                break;
            case R.id.topic_item_attention:
                // Following needs a bound circle; before the first bindCircle the tap is ignored
                // and no event is tracked.
                if (circle != null) {
                    presenter.follow(circle);
                    trackEvent("3001001");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    presenter.loadCircle(circleId);
                }
                break;
        }
    }

    @Override
    public void initContentLayout() {
        // Starts with the follow button disabled; only bindCircle enables it, and only for a
        // circle that is not yet followed.
        setAttentionDisabled();
    }

    @Override
    public void onCircleReceived(CircleModel circle) {
        // A null result leaves the previously bound circle and header unchanged.
        if (circle != null) {
            this.circle = circle;
            bindCircle(circle);
        }
    }

    @Override
    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, so the presenter call runs
     * there; the reload only happens if the session reports a login.
     */
    public void onEventMainThread(Event_OnLoginComplete event) {
        if (UserSession.getInstance().isLoggedIn()) {
            presenter.loadCircle(circleId);
        }
    }

    @Override
    public String getPageId() {
        return "3001000";
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        // circle_entity wins: when present, its own id replaces circle_id and the header is bound
        // at once; otherwise circle_id, default 0, is kept and the header waits for the load.
        CircleModel circle = (CircleModel) intent.getSerializableExtra("circle_entity");
        int id = intent.getIntExtra("circle_id", 0);
        if (circle != null) {
            this.circle = circle;
            this.circleId = circle.getCircleId();
            bindCircle(circle);
        }
        else {
            this.circleId = id;
        }

    }

    private void bindCircle(CircleModel circle) {
        setTitle(circle.getCircleName());
        briefHeader.bind(circle);
        // Both branches set enabled state and icon, so each bind fully resets the button rather
        // than changing it one way only.
        if (circle.isFollowed()) {
            setAttentionDisabled();
        } else {
            briefHeader.attentionButton.setEnabled(true);
            briefHeader.attentionButton.setImageResource(R.drawable.btn_common_attention_selector);
        }
    }

    private void setAttentionDisabled() {
        briefHeader.attentionButton.setEnabled(false);
        briefHeader.attentionButton.setImageResource(R.drawable.icon_common_detail);
    }

    /**
     * Adds the circle id as bbs_id to every event sent through this overload; for example,
     * circleId 12 sends bbs_id "12".
     */
    public void trackEvent(String eventId) {
        HashMap<String, String> pop = new HashMap<>();
        pop.put("bbs_id", String.valueOf(circleId));

        trackEvent(eventId, pop);
    }

    @Override
    public boolean shouldReportPage() {
        return false;
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    @Override
    public void onToolBarDoubleClicked() {
        super.onToolBarDoubleClicked();
        // On a toolbar double tap the visible tab's list scrolls to the top; a null fragment is
        // skipped.
        DynamicsFragment fragment = onImageRemoved(viewPager.getCurrentItem());
        if (fragment != null)
            fragment.scrollToTop();
    }

    /**
     * 根据position获取当前显示Fragment
     */
    private DynamicsFragment onImageRemoved(int position) {
        // instantiateItem with the pager returns the adapter's fragment for that position; the
        // cast assumes every page is a DynamicsFragment.
        return (DynamicsFragment) pagerAdapter.instantiateItem(viewPager, position);
    }
}
