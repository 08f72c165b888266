/*
 * Shows the dynamics matching a search keyword in a RecyclerView, with an ErrorLayout covering the
 * loading, empty and error states. search() resets paging, stores the keyword and asks
 * DynamicSearchPresenter for results. The presenter answers through the CircleSearchView and
 * DynamicListView callbacks, which set the adapter's load state, the ErrorLayout type and the
 * scroll listener's paging flags together. Between onAttach and onDetach the fragment is
 * registered on EventBus and applies like, cancel-like and reply events raised from the search
 * list to the matching rows.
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
import com.calbedor.community.adapter.DynamicIdIndexAdapter;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.interfaces.RecyclerScrollListener;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.ItemCallback;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.contract2.DynamicListView;
import com.calbedor.community.data.query.CircleSearchView;
import com.calbedor.community.model.model.AssociationalWordModel;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.SearchHotWordModel;
import com.calbedor.community.model.model.eventmodel.CancelLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicReplyEvent;
import com.calbedor.community.presenter.dynamic.DynamicSearchPresenter;

import java.util.HashMap;
import java.util.List;

public class DynamicSearchResult extends BaseFragment implements CircleSearchView, DynamicListView {
    private RecyclerView recyclerView;
    private ErrorLayout errorLayout;
    /**
     * Scroll-driven paging; showTip feeds it the hasMore flag, and the completion callbacks below
     * report each finished load to it.
     */
    private RecyclerScrollListener scrollListener = new DynamicSearchScrollListener(this);
    private ItemCallback<DynamicAndReplyModel> loadMoreCallback = new SearchResultItemListener(this);


    DynamicIdIndexAdapter adapter;
    DynamicSearchPresenter presenter;

    String keyword = "";
    /**
     * Mirrors the last value passed to showTip; search() sets it false until showResults sets it
     * true again.
     */
    boolean hasMore = true;

    public static DynamicSearchResult newInstance() {
        return new DynamicSearchResult();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment fills three view roles of the presenter. Because they are built in
        // onAttach, the presenter and adapter both exist before onViewCreated attaches the
        // adapter.
        presenter = new DynamicSearchPresenter(getActivity(), this, this, this);
        adapter = new DynamicIdIndexAdapter(activity, presenter, new DynamicSearchFilterClickListener(this));
        adapter.setItemCallback(loadMoreCallback);
        // Registered here and unregistered in onDetach, so events reach the fragment only while it
        // is attached.
        de.greenrobot.event.EventBus.getDefault().register(this);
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
        // With no item animator, notifyItemChanged rebinds a row in place without a change
        // animation.
        recyclerView.setItemAnimator(null);
        // Stays empty until showEmpty fills it with the current keyword.
        errorLayout.setNoDataContent("");
        errorLayout.setOnLayoutClickListener(new DynamicSearchResetClickListener(this));
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the loading state before any search has run.
        showLoading();
    }

    @Override public void onDetach() {
        super.onDetach();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @NonNull
    @Override
    protected ActivityLifecycle getPresenter() {
        return presenter;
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

    }

    @Override
    public void onLikeChanged(int position, int likeCount, boolean like) {
        DynamicAndReplyModel data = adapter.getItem(position);
        // getItem can yield null for this position, and then nothing changes.
        if (data != null) {
            // For dynamicType 1 the row wraps a reply, and the like belongs to that reply; for
            // example, liking such a row with likeCount 3 sets 3 on its reply model, while the
            // outer position is what gets rebound.
            if (data.getDynamicType() == 1 && data.getReplyModel() != null) {
                data = data.getReplyModel();
            }
            data.setLike(like);
            data.setLikeCount(likeCount);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onOpposeChanged(int position, int likeCount, boolean like) {
        // Only acts when an oppose is set: a liked item loses its like and one from its count, so
        // liked with 5 becomes unliked with 4; an unliked item keeps its count.
        if (like) {
            DynamicAndReplyModel data = adapter.getItem(position);
            if (data != null && data.getDynamicType() == 1 && data.getReplyModel() != null) {
                data = data.getReplyModel();
            }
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
            // Only the count is updated; the reply model itself is not added to the row here.
            data.setReplyCount(replycount);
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
        // The ErrorLayout gets the same type that showLoading sets.
        adapter.setLoadState(2);
        errorLayout.setErrorType(2);
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.setLoadState(4);
        scrollListener.onLoadMoreComplete();
        errorLayout.setErrorType(4);
    }

    @Override
    public void showErrorState(String errorMsg) {
        // The adapter and the ErrorLayout use separate codes: here the adapter takes 3 while the
        // layout takes 1.
        adapter.setLoadState(3);
        // Called on failure too, so the scroll listener ends a failed load just as it ends a
        // successful one.
        scrollListener.onLoadMoreComplete();
        errorLayout.setErrorType(1);
    }

    @Override
    public String getPageId() {
        return "3001000";
    }

    protected void showLoading() {
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setErrorType(2);
    }

    @Override
    public void showSearchResults(List<CircleModel> data) {

    }

    @Override
    public void showResults(List<DynamicAndReplyModel> data) {
        adapter.setItems(data);
        // After the items are replaced, showTip(true) re-enables the paging that search turned
        // off.
        errorLayout.setErrorType(4);
        adapter.setLoadState(4);
        scrollListener.onRefreshComplete();
        showTip(true);

    }

    @Override
    public void showEmpty() {
        scrollListener.onLoadMoreComplete();
        errorLayout.setErrorType(3);
        // The no-data text is filled here with the current keyword through the no_search_result
        // format; a search for "abc" puts "abc" into the string's placeholder.
        errorLayout.setNoDataContent(String.format(getString(R.string.no_search_result), keyword));
    }

    @Override
    public void showNoMoreData() {
        // Paging stops, but the results already shown stay in the list.
        scrollListener.onLoadMoreComplete();
        showTip(false);
        errorLayout.setErrorType(4);
    }

    public void loadByKeyword(String keyword) {
        trackEvent(keyword, new HashMap<String, String>());

    }

    /**
     * The reset comes first, so paging state from the previous keyword cannot leak into the new
     * query. showTip(false) blocks scroll-triggered loading until something sets it true again,
     * as showResults does.
     */
    public void search(String keyword) {
        resetSearch();
        this.keyword = keyword;
        presenter.searchKeyword(this.keyword, null);
        showLoadingState();
    }

    private void resetSearch() {
        showTip(false);
        // Setting the same adapter again makes the RecyclerView discard its current rows and bind
        // them fresh from the adapter.
        recyclerView.setAdapter(adapter);
        scrollListener.onRefreshComplete();
        presenter.resetPage();
    }

    @Override public void showHotWords(List<SearchHotWordModel> data) {

    }

    @Override public void showAssociations(List<AssociationalWordModel> data) {

    }

    public void onEventMainThread(DynamicLikeEvent event) {
        int position = event.getPosition();
        // Short-circuit && runs the bounds check before getItem; matches() confirms the row still
        // holds the item the event was raised for, and the page filter accepts only events raised
        // from this search list.
        if (position >= 0 && position < adapter.getItemCount() && event.matches(adapter.getItem(position)) &&
            event.getPageFrom() == Constants.PageFrom.searchDyList) {
            onLikeChanged(position, event.getLikeCount(), event.isLike());
        }
    }

    public void onEventMainThread(CancelLikeEvent event) {
        int position = event.getPosition();
        if (position >= 0 && position < adapter.getItemCount() && event.matches(adapter.getItem(position)) &&
            event.getPageFrom() == Constants.PageFrom.searchDyList) {
            // isOppose() is passed as the like flag, so only a set oppose clears the like.
            onOpposeChanged(position, event.getLikeCount(), event.isOppose());
        }
    }

    public void onEventMainThread(DynamicReplyEvent event) {
        int position = event.getPosition();
        if (position >= 0 && position < adapter.getItemCount() && event.matches(adapter.getItem(position)) &&
            event.getPageFrom() == Constants.PageFrom.searchDyList) {
            // The reply count comes from the event's dynamic rather than from the row's own data.
            updateItem(position, event.getReplyModel(), event.getDynamic().getReplyCount());
        }
    }

}
