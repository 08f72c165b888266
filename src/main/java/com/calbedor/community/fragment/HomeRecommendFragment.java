/*
 * Shows the recommended feed with the same list, paging and EventBus handling as HomeFragment,
 * plus header rows above the items. In onAttach the adapter gets a header adapter, and
 * headerContainer, rebuilt with each view, holds the banner card from presenter.cardManager at
 * index 0 and the circle tags view after it. onActivityCreated starts the feed refresh, the banner
 * load unless needsLoad is true, and the circle load; results return through setDynamicList,
 * setBanners and setCircleDescribes. Since header rows come before the items in the adapter, row
 * redraws add getHeaderCount() to the item position.
 */
package com.calbedor.community.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.calbedor.community.presenter.dynamic.HomeRecommendPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for "为你推荐"
 */
public class HomeRecommendFragment extends BaseFragment implements DynamicBannerView, Refreshable {

    RecyclerView recyclerView;
    /**
     * Made in onCreateView; its view is moved in and out of headerContainer by setCircleDescribes.
     */
    CircleTagsHolder circleHeader;
    DynamicListAdapter adapter;
    HomeRecommendPresenter presenter;
    boolean visibleToUser = true;
    /**
     * Read only in onActivityCreated; it starts false, so banners load by default.
     */
    boolean needsLoad = false; // 为true时创建后不加载广告
    ToolBarLayout toolBar;
    LinearLayout headerContainer;

    /**
     * Null until onCreateView runs, and a new container replaces it each time the view is created.
     */
    public LinearLayout getHeaderContainer() {
        return headerContainer;
    }

    private AHRefreshLayout refreshLayout;
    private AHRefreshLayout.RefreshListener refreshListener = new HomeRecommendRefreshListener(this);
    private RecyclerScrollListener loadMoreListener = new HomeRecommendScrollListener(this);
    private BaseRecyclerAdapter.ItemCallback<DynamicAndReplyModel> dataCallback = new HomeRecommendItemClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        presenter = new HomeRecommendPresenter(this);
        adapter = new DynamicListAdapter(activity, presenter, new HomeRecommendClickListener(this));
        // The header adapter is set before the first notify, so item rows are counted after the
        // header rows from the start.
        adapter.setHeaderAdapter(new HomeRecommendAdapter(this));
        adapter.notifyDataSetChanged();
        // 注册事件总线
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        trackPageView(getPageId());
        // A new, empty header container is made on each view creation. The banner and circle loads
        // started in onActivityCreated() fill it through showBanners and showCircles.
        headerContainer = new LinearLayout(getContext());
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        // Even with no banner or circles the container measures at least 1 px high.
        headerContainer.setMinimumHeight(1);
        // A new circle tags holder is made with each view, matching the new container it will be
        // added to.
        circleHeader = new CircleTagsHolder(getActivity());
        return inflater.inflate(R.layout.home_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (AHRefreshLayout) view.findViewById(R.id.home_dynamic_list_SwipeRefreshLayout);
        toolBar = (ToolBarLayout) view.findViewById(R.id.titlebar_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.home_dynamic_list_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(loadMoreListener);
        refreshLayout.setRefreshListener(recyclerView, refreshListener);
        // getDimensionPixelOffset truncates the dimension to whole pixels, where HomeFragment
        // rounds with getDimensionPixelSize.
        refreshLayout.setHeaderLayoutTopMargin(getResources().getDimensionPixelOffset(R.dimen.toolbar_height_home));
        adapter.setItemCallback(dataCallback);
        // A toolbar double click goes to a listener built with this fragment.
        toolBar.setOnDoubleClickListener(new HomeRecommendToolBarListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始加载或首页列表刷新
        presenter.refresh();
        // Banners are skipped when needsLoad is true, but the feed refresh and the circle load
        // still run.
        if (!needsLoad) {
            presenter.loadBanners();
        }
        presenter.loadCircles();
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
        return presenter;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
        // A hidden tab disables the scroll listener, so it requests no further pages.
        loadMoreListener.setEnabled(this.visibleToUser);
    }

    @Override
    public void showLoadingState() {
        // State 2 is the one onLoadMoreComplete checks for before clearing the footer.
        adapter.setLoadState(2);
    }

    @Override
    public void showTip(boolean hasMore) {
        // With no page after this one the footer says so, and reaching the end asks for none.
        if (hasMore) {
            adapter.setLoadState(0);
        } else {
            showNoMore();
        }
        loadMoreListener.setHasMore(hasMore);
    }

    @Override
    public void onLoadMoreComplete() {
        // The asked-for page arrived: the loading footer goes, a "no more" footer stays.
        if (adapter.getLoadState() == 2) {
            adapter.setLoadState(0);
        }
        loadMoreListener.onLoadMoreComplete();
    }

    @Override
    public void onBannerEmpty() {
        // Missing banners take the same path as an empty list: opaque toolbar and the banner card
        // removed.
        setBanners(null);
    }

    public void showNoMore() {
        adapter.setLoadState(4);
        loadMoreListener.onLoadMoreComplete();
    }

    @Override
    public void showErrorState(String message) {
        adapter.setLoadState(3);
        // Closes the pending load after setting footer state 3, the same way showNoMore does.
        loadMoreListener.onLoadMoreComplete();
    }

    @Override
    public void onRefreshComplete() {
        // 下拉刷新结束
        refreshLayout.refreshComplete();
        // The scroll listener is told as well, keeping its paging state in step with the finished
        // refresh.
        loadMoreListener.onRefreshComplete();
    }

    @Override
    public void setDynamicList(List<DynamicAndReplyModel> dynamicList) {
        // A null or empty list keeps the current items; a refresh with zero rows does not clear
        // the feed.
        if (dynamicList != null && dynamicList.size() > 0) {
            // 有普通列表数据
            adapter.setItems(dynamicList);
        }
    }

    @Override
    public void setBanners(ArrayList<BannerModel> banners) {
        // 更新标题栏
        boolean hasBanners = banners != null && banners.size() > 0;
        // Alpha 0 hides the toolbar over banners; null or an empty list gives alpha 1.
        toolBar.setAlpha(hasBanners ? 0 : 1);
        // 更新广告图
        if (presenter.cardManager.getView() != null && presenter.cardManager.getView().getParent() instanceof ViewGroup) ((ViewGroup) presenter.cardManager.getView().getParent()).removeView(presenter.cardManager.getView());
        if (hasBanners) {
            presenter.cardManager.setBanners(banners);
            // Index 0 keeps the banner card above the circle tags view whatever order the two
            // loads finish in.
            headerContainer.addView(presenter.cardManager.getView(), 0);
            // The close button listener is set again each time banners are shown.
            presenter.cardManager.closeButton.setOnClickListener(new HomeRecommendEmptyClickListener(this));
        }
    }

    @Override
    public void setCircleDescribes(ArrayList<CircleDescribeModel> circles) {
        // 更新圈子列表
        headerContainer.removeView(circleHeader.getView());
        if (circles != null && circles.size() > 0) {
            circleHeader.setCircles(circles);
            headerContainer.addView(circleHeader.getView());
        }
    }

    @Override
    public void onLikeChanged(int positon, int likeCount, boolean isLike) {
        // 更新点赞状态
        adapter.updateLikeState(positon, likeCount, isLike);
    }

    @Override
    public void onOpposeChanged(int position, int likeCount, boolean isLike) {
        // Only a true isLike rolls back. Example: a liked item with 10 likes becomes unliked with
        // 9; an unliked item keeps its count.
        if (isLike) {
            // 当前为点赞状态，说明点赞失败
            // 更新数据源
            DynamicAndReplyModel model = (DynamicAndReplyModel) adapter.getItem(position);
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
                // Example: with one header row, item position 3 is redrawn as adapter row 4.
                adapter.notifyItemChanged(adapter.getHeaderCount() + position);
            }
        }
    }

    @Override
    public void updateItem(int position, DynamicAndReplyModel replyModel, int adapterCount) {
        // getItem takes the item index without the header offset, while the redraw below adds it.
        DynamicAndReplyModel cellModel = (DynamicAndReplyModel) adapter.getItem(position);
        if (cellModel != null) {
            // 更新回复数据
            cellModel.setReplyCount(adapterCount);
            adapter.notifyItemChanged(adapter.getHeaderCount() + position);
        }
    }

    @Override
    public void showContentState() {
        // Checked for null because the adapter only exists after onAttach; refreshDynamics does
        // not check.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshDynamics() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public FragmentManager getFragmentManagerCompat() {
        return getChildFragmentManager();
    }

    @Override
    public String getPageId() {
        // The same page id HomeFragment returns.
        return "1004000";
    }

    @Override
    public boolean shouldReportPage() {
        return false;
    }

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
        // Bounds are checked before getItem, so it only receives an index inside the adapter's
        // count.
        int curPostion = refreshLikeEvent.getPosition();
        // Dropped unless three checks pass: the position is non-negative and below adapter.getItemCount(),
        // the item there matches, and the event came from the home page. HomeFragment runs the
        // same checks on its own list.
        if (curPostion >= 0 && curPostion < adapter.getItemCount()) {
            if (!refreshLikeEvent.matches((DynamicAndReplyModel) adapter.getItem(curPostion))) return;
            if (refreshLikeEvent.getPageFrom() != Constants.PageFrom.home) return;
            onLikeChanged(curPostion, refreshLikeEvent.getLikeCount(), refreshLikeEvent.isLike());
        }
    }

    // 点赞取消更新事件
    public void onEventMainThread(CancelLikeEvent cancelLikeEvent) {
        int curPostion = cancelLikeEvent.getPosition();
        if (curPostion >= 0 && curPostion < adapter.getItemCount()) {
            if (!cancelLikeEvent.matches((DynamicAndReplyModel) adapter.getItem(curPostion)))
                return;
            if (cancelLikeEvent.getPageFrom() != Constants.PageFrom.home) return;
            // The event's oppose flag becomes onOpposeChanged's isLike, so only a true flag undoes
            // the like.
            onOpposeChanged(curPostion, cancelLikeEvent.getLikeCount(), cancelLikeEvent.isOppose());
        }
    }

    // 回帖数更新事件
    public void onEventMainThread(DynamicReplyEvent replyEvent) {
        int curPostion = replyEvent.getPosition();
        if (curPostion >= 0 && curPostion < adapter.getItemCount()) {
            if (!replyEvent.matches((DynamicAndReplyModel) adapter.getItem(curPostion)))
                return;
            if (replyEvent.getPageFrom() != Constants.PageFrom.home) return;
            // The reply count is taken from the event's dynamic, not from its reply model.
            updateItem(curPostion, replyEvent.getReplyModel(), replyEvent.getDynamic().getReplyCount());
        }
    }

    /**
     * 回到顶部并刷新
     */
    public void scrollRecommendToTopAndRefresh() {
        // 返回顶部
        recyclerView.smoothScrollToPosition(0);
        // 刷新
        refreshLayout.holdLoading();
    }

}
