/*
 * Shows the home feed list and keeps it in step with the presenter and with like and reply events.
 * A presenter and adapter made in onAttach back a RecyclerView that onViewCreated wires to
 * pull-to-refresh and a load-more scroll listener, and onActivityCreated starts the first load.
 * The presenter reports back through the DynamicBannerView methods, which set the adapter's footer
 * load state and feed the scroll listener its has-more and completion signals. Like, cancel-like
 * and reply-count events arrive on the main thread through EventBus and are applied in place to
 * the matching row.
 */
package com.calbedor.community.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.adapter.DynamicListAdapter;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.interfaces.RecyclerScrollListener;
import com.calbedor.community.common.view.AHRefreshLayout;
import com.calbedor.community.common.view.ToolBarLayout;
import com.calbedor.community.data.Refreshable;
import com.calbedor.community.contract2.DynamicBannerView;
import com.calbedor.community.model.model.BannerModel;
import com.calbedor.community.model.model.CircleDescribeModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.eventmodel.CancelLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicReplyEvent;
import com.calbedor.community.presenter.dynamic.HomeDynamicPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页动态界面
 */
public class HomeFragment extends BaseFragment implements DynamicBannerView, Refreshable {

    RecyclerView recyclerView;
    private AHRefreshLayout refreshLayout;
    DynamicListAdapter dynamicAdapter;
    HomeDynamicPresenter dynamicPresenter;
    /**
     * Starts true and follows setUserVisibleHint; the same value switches load-more scrolling on
     * or off.
     */
    boolean visibleToUser = true;
    ToolBarLayout toolBar;

    /**
     * The three listeners are built once per fragment instance, each handed this fragment, and are
     * attached to the fresh views in onViewCreated.
     */
    private AHRefreshLayout.RefreshListener refreshListener = new HomeRefreshListener(this);
    private RecyclerScrollListener loadMoreListener = new HomeScrollListener(this);
    private BaseRecyclerAdapter.ItemCallback<DynamicAndReplyModel> dataCallback = new HomeItemClickListener(this);

    /**
     * Creates the presenter and adapter before any view exists and registers with the event bus.
     * The matching unregister is in onDetach(), so the two must stay paired.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter is made first because the adapter is given it; both outlive view rebuilds
        // because they are only replaced on the next attach.
        dynamicPresenter = new HomeDynamicPresenter(this);
        dynamicAdapter = new DynamicListAdapter(activity, dynamicPresenter, new HomeLoadClickListener(this));
        // 注册事件总线
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A page view is tracked every time the view is created, not once per fragment.
        trackPageView(getPageId());
        return inflater.inflate(R.layout.home_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (AHRefreshLayout) view.findViewById(R.id.home_dynamic_list_SwipeRefreshLayout);
        toolBar = (ToolBarLayout) view.findViewById(R.id.titlebar_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_dynamic_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(dynamicAdapter);
        // With item animations off, notifyItemChanged from a like or reply update redraws the row
        // without a change animation.
        recyclerView.setItemAnimator(null);
        // Scrolling drives paging through this listener; its enabled, has-more and completion
        // flags are set by the methods below.
        recyclerView.addOnScrollListener(loadMoreListener);
        // The pull-to-refresh header gets a top margin equal to the toolbar_height_home dimension,
        // rounded to whole pixels.
        refreshLayout.setHeaderLayoutTopMargin(getResources().getDimensionPixelSize(R.dimen.toolbar_height_home));
        refreshLayout.setRefreshListener(recyclerView, refreshListener);
        dynamicAdapter.setItemCallback(dataCallback);
        toolBar.setOnDoubleClickListener(new HomeToolBarListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始加载或首页列表刷新
        dynamicPresenter.refresh();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 解除事件总线注册
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    @android.support.annotation.NonNull
    protected ActivityLifecycle getPresenter() {
        // Set in onAttach, so this is null only if asked for before the fragment is attached.
        return dynamicPresenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
        // When the tab is hidden the scroll listener is disabled, so scrolling it asks for no
        // further pages.
        loadMoreListener.setEnabled(this.visibleToUser);
    }

    @Override
    public void showLoadingState() {
        // State 2 is the one onLoadMoreComplete looks for when deciding whether to clear the
        // footer.
        dynamicAdapter.setLoadState(2);
    }

    @Override
    public void showTip(boolean hasMore) {
        // With no page after this one the footer says so, and reaching the end asks for none.
        if (hasMore) {
            dynamicAdapter.setLoadState(0);
        } else {
            showNoMore();
        }
        loadMoreListener.setHasMore(hasMore);
    }

    @Override
    public void onLoadMoreComplete() {
        // The asked-for page arrived: the loading footer goes, a "no more" footer stays.
        if (dynamicAdapter.getLoadState() == 2) {
            dynamicAdapter.setLoadState(0);
        }
        loadMoreListener.onLoadMoreComplete();
    }

    @Override
    public void onBannerEmpty() {
        // Missing banners are handled like an empty list, so the toolbar ends up opaque.
        setBanners(null);
    }

    public void showNoMore() {
        // The pending load is also marked finished on the listener, as showErrorState does.
        dynamicAdapter.setLoadState(4);
        loadMoreListener.onLoadMoreComplete();
    }

    @Override
    public void showErrorState(String message) {
        // An error puts footer state 3 in place and closes the pending load the same way
        // showNoMore does.
        dynamicAdapter.setLoadState(3);
        loadMoreListener.onLoadMoreComplete();
    }

    @Override
    public void onRefreshComplete() {
        // 下拉刷新结束
        refreshLayout.refreshComplete();
        // The scroll listener is told too, so its paging state follows a finished pull-to-refresh.
        loadMoreListener.onRefreshComplete();
    }

    @Override
    public void setDynamicList(List<DynamicAndReplyModel> dynamicList) {
        // A null or empty list leaves the current items on screen, e.g. a refresh that returns
        // zero rows does not clear the feed.
        if (dynamicList != null && dynamicList.size() > 0) {
            // 有普通列表数据
            dynamicAdapter.setItems(dynamicList);
        }
    }

    @Override
    public void setBanners(ArrayList<BannerModel> banners) {
        // 更新标题栏
        boolean hasBanners = banners != null && banners.size() > 0;
        // Alpha 0 hides the toolbar when there is at least one banner; null or an empty list gives
        // alpha 1.
        toolBar.setAlpha(hasBanners ? 0 : 1);
    }

    @Override
    public void setCircleDescribes(ArrayList<CircleDescribeModel> circles) {
        // 圈子列表在此页不展示
    }

    @Override
    public void onLikeChanged(int positon, int likeCount, boolean isLike) {
        // 更新点赞状态
        dynamicAdapter.updateLikeState(positon, likeCount, isLike);
    }

    @Override
    public void onOpposeChanged(int position, int likeCount, boolean isLike) {
        // Only a true isLike changes anything. Example: a liked item with 10 likes becomes unliked
        // with 9; an item already unliked keeps its count and stays unliked.
        if (isLike) {
            // 当前为点赞状态，说明点赞失败
            // 更新数据源
            DynamicAndReplyModel model = (DynamicAndReplyModel) dynamicAdapter.getItem(position);
            // For dynamic type 1 with a reply model, the nested reply model is changed, while the
            // row redrawn is still the one at position.
            if (model != null && model.getDynamicType() == 1 && model.getReplyModel() != null) {
                // 帖子类型，需要取回复信息
                model = model.getReplyModel();
            }
            if (null != model) {
                if (model.isLike()) {
                    // 已经点过赞，减点赞数
                    model.setLikeCount(model.getLikeCount() - 1);
                }
                model.setLike(false);
                dynamicAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void updateItem(int position, DynamicAndReplyModel replyModel, int adapterCount) {
        // adapterCount replaces the stored reply count rather than adding to it; the reply event
        // passes its dynamic's reply count here.
        DynamicAndReplyModel cellModel = (DynamicAndReplyModel) dynamicAdapter.getItem(position);
        if (cellModel != null) {
            // 更新回复数据
            cellModel.setReplyCount(adapterCount);
            dynamicAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showContentState() {
        // Checked for null because the adapter exists only after onAttach; refreshDynamics has no
        // such check.
        if (dynamicAdapter != null) {
            dynamicAdapter.notifyDataSetChanged();
        }
    }

    public void refreshDynamics() {
        dynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public android.support.v4.app.FragmentManager getFragmentManagerCompat() {
        // Child fragments of this page are managed by its child fragment manager, not the
        // activity's.
        return getChildFragmentManager();
    }

    @Override
    public String getPageId() {
        return "1004000";
    }

    @Override
    public boolean shouldReportPage() {
        return false;
    }

    /**
     * Only tracks a page view; reloading the list happens through scrollListToTopAndRefresh.
     */
    @Override
    public void refresh() {
        // 置顶后点击切换tab栏
        trackPageView(getPageId());
    }

    /******************************************************************************
     * 处理EventBus事件
     ******************************************************************************/
    // 入贴点赞更新事件
    public void onEventMainThread(DynamicLikeEvent refreshLikeEvent) {
        // The bounds check runs first, so getItem is only ever called with an index the adapter
        // holds.
        int curPostion = refreshLikeEvent.getPosition();
        // Dropped unless three checks pass: the position is non-negative and below
        // dynamicAdapter.getItemCount(), the item there matches the event, and the event came from the home
        // page. HomeRecommendFragment applies the same checks to its own adapter for the same
        // events.
        if (curPostion >= 0 && curPostion < dynamicAdapter.getItemCount()) {
            if (!refreshLikeEvent.matches((DynamicAndReplyModel) dynamicAdapter.getItem(curPostion))) return;
            if (refreshLikeEvent.getPageFrom() != Constants.PageFrom.home) return;
            // Like count and state are taken from the event as they are, not recomputed from the
            // row.
            onLikeChanged(curPostion, refreshLikeEvent.getLikeCount(), refreshLikeEvent.isLike());
        }
    }

    // 点赞取消更新事件
    public void onEventMainThread(CancelLikeEvent cancelLikeEvent) {
        int curPostion = cancelLikeEvent.getPosition();
        if (curPostion >= 0 && curPostion < dynamicAdapter.getItemCount()) {
            if (!cancelLikeEvent.matches((DynamicAndReplyModel) dynamicAdapter.getItem(curPostion)))
                return;
            if (cancelLikeEvent.getPageFrom() != Constants.PageFrom.home) return;
            // The event's oppose flag feeds onOpposeChanged's isLike parameter, so only a true
            // flag rolls the like back.
            onOpposeChanged(curPostion, cancelLikeEvent.getLikeCount(), cancelLikeEvent.isOppose());
        }
    }

    // 回帖数更新事件
    public void onEventMainThread(DynamicReplyEvent replyEvent) {
        int curPostion = replyEvent.getPosition();
        if (curPostion >= 0 && curPostion < dynamicAdapter.getItemCount()) {
            if (!replyEvent.matches((DynamicAndReplyModel) dynamicAdapter.getItem(curPostion)))
                return;
            if (replyEvent.getPageFrom() != Constants.PageFrom.home) return;
            // The reply count comes from the event's dynamic, not from its reply model.
            updateItem(curPostion, replyEvent.getReplyModel(), replyEvent.getDynamic().getReplyCount());
        }
    }

    /**
     * 回到顶部并刷新
     */
    public void scrollListToTopAndRefresh(){
        // 返回顶部
        recyclerView.smoothScrollToPosition(0);
        // 刷新
        refreshLayout.holdLoading();
    }

}
