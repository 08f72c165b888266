/*
 * Lists the dynamics of one circle in a RecyclerView, reading circleId and dynamicType from the
 * arguments in onActivityCreated and loading the first page only when circleId is positive. The
 * host activity must implement CircleRefreshView, because onAttach casts it; the fragment tells it
 * to stop refreshing when a refresh completes or when reload has no circle. DynamicListPresenter
 * reports through the DynamicDetailView callbacks, which set the adapter's load state, the
 * ErrorLayout and the scroll listener. While attached, EventBus events for publish, delete, like,
 * cancel-like and reply keep the rows current without a reload.
 */
package com.calbedor.community.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.adapter.DynamicWithReplyAdapter;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.interfaces.RecyclerScrollListener;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.ItemCallback;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.contract2.DynamicDetailView;
import com.calbedor.community.data.query.CircleRefreshView;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.eventmodel.CancelLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicReplyEvent;
import com.calbedor.community.model.model.eventmodel.Event_OnDynamicDeleteComplete;
import com.calbedor.community.model.model.eventmodel.Event_OnDynamicPublishComplete;
import com.calbedor.community.presenter.dynamic.DynamicListPresenter;
import com.calbedor.community.presenter.dynamic.atom.ReplyPublishPresenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicsFragment extends BaseFragment implements DynamicDetailView {
    private RecyclerView recyclerView;
    private ErrorLayout errorLayout;
    private RecyclerScrollListener scrollListener = new DynamicsScrollListener(this);
    private ItemCallback<DynamicAndReplyModel> loadMoreCallback = new DynamicsItemClickListener(this);

    DynamicWithReplyAdapter adapter;
    DynamicListPresenter presenter;
    private CircleRefreshView host;
    /**
     * Stays 0 until onActivityCreated reads the arguments; a value of 0 or less blocks loading in
     * both onActivityCreated and reload.
     */
    int circleId;
    /**
     * Only a list of type 4 takes newly published dynamics in the publish event handler.
     */
    int dynamicType = 4;
    boolean hasMore = true;

    /**
     * circleId and dynamicType are passed in the arguments bundle, so both survive a recreated
     * fragment; dynamicType defaults to 4.
     */
    public static DynamicsFragment newInstance(int circleId, int dynamicType) {
        DynamicsFragment fragment = new DynamicsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("circle_id", circleId);
        bundle.putInt("dynamic_type", dynamicType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement CircleRefreshView.
        host = (CircleRefreshView) activity;
        presenter = new DynamicListPresenter(this);
        // The presenter is created first because the adapter is built around it.
        adapter = new DynamicWithReplyAdapter(activity, presenter, new DynamicsLoadClickListener(this));
        adapter.setItemCallback(loadMoreCallback);
        // Registering here is paired with the unregister in onDetach(), so the bus stops delivering
        // events once that runs.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dynamics_fragment, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.common_single_recycler_view);
        errorLayout = (ErrorLayout) view.findViewById(R.id.circle_dynamics_errorlayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // With no item animator, notifyItemChanged and notifyItemRemoved update rows without
        // animation.
        recyclerView.setItemAnimator(null);
        errorLayout.setNoDataContent("");
        errorLayout.setOnLayoutClickListener(new DynamicsRetryClickListener(this));
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing "circle_id" reads as 0, so nothing loads; a missing "dynamic_type" keeps
            // the field's current value, which is 4 on a fresh instance.
            circleId = bundle.getInt("circle_id");
            dynamicType = bundle.getInt("dynamic_type", dynamicType);
        }
        if (circleId > 0) {
            showLoading();
            presenter.loadFirstPage(circleId, dynamicType);
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    protected ActivityLifecycle getPresenter() {
        return presenter;
    }

    public void reload() {
        if (circleId > 0) {
            presenter.loadFirstPage(circleId, dynamicType);
            // Each reload also records the "3001000" event tagged with this circle's id.
            loadByPageId("3001000");
        } else if (host != null) {
            // With no circle nothing loads, so the host's refresh is stopped here instead of by
            // onHeaderScrolled.
            host.stopRefreshing();
        }
    }

    @Override public FragmentManager getFragmentManagerCompat() {
        return null;
    }

    @Override
    public void setDynamicList(List<DynamicAndReplyModel> data) {
        adapter.setItems(data);
    }

    @Override
    @Deprecated
    public void onRefreshComplete() {
        // Takes the same completion path as any refresh, with ErrorLayout type 4.
        onHeaderScrolled(4);
    }

    @Override
    public void onHeaderScrolled(int errorType) {
        // Every refresh completion comes through here: the layout takes the caller's type, the
        // adapter's load state is reset, the scroll listener learns the refresh ended, and the
        // host, if attached, stops refreshing.
        errorLayout.setErrorType(errorType);
        adapter.setLoadState(4);
        scrollListener.onRefreshComplete();
        if (host != null) {
            host.stopRefreshing();
        }
    }

    @Override
    public void onLikeChanged(int position, int likeCount, boolean like) {
        // The adapter applies the like itself, whereas onOpposeChanged edits the item here.
        adapter.updateLikeState(position, likeCount, like);
    }

    @Override
    public void onOpposeChanged(int position, int likeCount, boolean like) {
        // Only a set oppose acts: a liked item with count 5 becomes unliked with 4; an unliked
        // item keeps its count.
        if (like) {
            DynamicAndReplyModel data = adapter.getItem(position);
            if (data != null) {
                if (data.isLike()) {
                    data.setLikeCount(data.getLikeCount() - 1);
                }
                data.setLike(false);
                adapter.notifyItemChanged(position);
            }
        }
    }


    @Override
    public void updateItem(int position, DynamicAndReplyModel replyModel, int replycount) {
        DynamicAndReplyModel data = adapter.getItem(position);
        if (data != null) {
            data.setReplyCount(replycount);
            List<DynamicAndReplyModel> comments = data.getComments();
            // The first reply on a row without a comment list starts a one-element list.
            if (comments == null) {
                comments = new ArrayList<>();
                comments.add(replyModel);
                data.setComments(comments);
            } else {
                // New replies go first, and the list then passes to trimComments with the updated
                // reply count; for example, [a, b] becomes [reply, a, b] before trimming.
                comments.add(0, replyModel);
                ReplyPublishPresenter.trimComments(true, comments, data.getReplyCount());
            }
            adapter.notifyItemChanged(position);
        }
    }


    @Override
    public void showContentState() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTip(boolean hasMore) {
        this.hasMore = hasMore;
        // The scroll listener gets the same flag, so scroll paging follows it.
        scrollListener.setHasMore(hasMore);
    }

    @Override
    public void showLoadingState() {
        adapter.setLoadState(2);
    }


    @Override
    public void onLoadMoreComplete() {
        adapter.setLoadState(4);
        scrollListener.onLoadMoreComplete();
    }

    @Override
    public void showErrorState(String errorMsg) {
        adapter.setLoadState(3);
        scrollListener.onLoadMoreComplete();
    }

    public void onEventMainThread(Event_OnDynamicPublishComplete event) {
        DynamicModel data = event.getDynamicModel();
        // Only the type-4 list of a circle the dynamic belongs to takes it; every other list
        // ignores the event.
        if (dynamicType == 4 && data != null && data.containCircleId(circleId)) {
            DynamicAndReplyModel item = new DynamicAndReplyModel(data);
            // The wrapper is parsed before insertion so the row binds from parsed data.
            item.parseData();
            if (adapter.getItems() == null) {
                List<DynamicAndReplyModel> dynamicModels = new ArrayList<>();
                adapter.setItems(dynamicModels);
            }
            // The new dynamic goes right after the recommended items; if the presenter reports 2
            // of them, it lands at index 2.
            adapter.getItems().add(presenter.getRecommendCount(), item);
            adapter.notifyDataSetChanged();
            // A list that was empty switches to the same layout type that completes a refresh.
            errorLayout.setErrorType(4);
        }
    }

    public void onEventMainThread(Event_OnDynamicDeleteComplete event) {
        // findPositionById yields a negative index when this list does not hold the deleted
        // dynamic, and the event is then ignored.
        int index = adapter.findPositionById(event.getDynamicId());
        if (index >= 0) {
            adapter.getItems().remove(index);
            // notifyItemRemoved updates only the affected positions instead of rebinding the whole
            // list.
            adapter.notifyItemRemoved(index);
        }
    }

    public void onEventMainThread(DynamicLikeEvent event) {
        int position = event.getPosition();
        if (position >= 0 && position < adapter.getItemCount() && event.matches(adapter.getItem(position)) &&
                event.getPageFrom() == Constants.PageFrom.dyList) {
            onLikeChanged(position, event.getLikeCount(), event.isLike());
        }
    }

    public void onEventMainThread(CancelLikeEvent event) {
        int position = event.getPosition();
        if (position >= 0 && position < adapter.getItemCount() && event.matches(adapter.getItem(position)) &&
                event.getPageFrom() == Constants.PageFrom.dyList) {
            onOpposeChanged(position, event.getLikeCount(), event.isOppose());
        }
    }

    public void onEventMainThread(DynamicReplyEvent event) {
        int position = event.getPosition();
        // A negative position such as -1 falls back to the first row after the recommended ones;
        // with 1 recommended item that is row 1, which must still match the event.
        if (position < 0) {
            position = presenter.getRecommendCount();
        }
        if (position >= 0 && position < adapter.getItemCount() && event.matches(adapter.getItem(position))
                && (event.getPageFrom() == Constants.PageFrom.dyList || event.getPageFrom() == Constants.PageFrom.dyPublish)) {
            updateItem(position, event.getReplyModel(), event.getDynamic().getReplyCount());
        }
    }

    @Override
    public String getPageId() {
        return "3001000";
    }

    protected void showLoading() {
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setErrorType(2);
    }

    public void loadByPageId(String pageId) {
        HashMap<String, String> paramMap = new HashMap<>();
        // The event carries the circle id as bbs_id; a circleId of 12 gives {bbs_id=12}.
        paramMap.put("bbs_id", String.valueOf(circleId));
        trackEvent(pageId, paramMap);
    }

    public void scrollToTop() {
        // An animated scroll back to the first row.
        recyclerView.smoothScrollToPosition(0);
    }

}
