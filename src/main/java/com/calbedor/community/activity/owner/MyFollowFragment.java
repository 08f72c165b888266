/*
 * Shows a paged list of users from FollowPresenter, with pull-to-refresh and load-more.
 * onCreateView inflates the layout and attaches listeners. onActivityCreated creates the adapter,
 * item click listener and presenter, then requests the first batch. The presenter calls
 * showFollows with rows and setLoadState with the result. setLoadState stops the running
 * indicators and picks the error layout type from the row count and failure flag.
 */
package com.calbedor.community.activity.owner;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.adapter.FollowFansAdapter;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.AHRefreshLayout;
import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.data.mine.FollowListView;
import com.calbedor.community.model.model.FollowFansUserModel;
import com.calbedor.community.presenter.profile.FollowPresenter;

import java.util.List;

public class MyFollowFragment extends BaseFragment implements View.OnClickListener, FollowListView {
    private View rootView;
    private ErrorLayout errorLayout;
    private AHRefreshLayout refreshLayout;
    private AutoLoadMoreListView listView;
    FollowFansAdapter followAdapter;
    FollowPresenter followPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root has no parent, so its own layout_* attributes are not applied.
        rootView = inflater.inflate(R.layout.owner_follow_fragment, null);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on listView found in initViews, hence it runs in onActivityCreated after
        // onCreateView.
        initData();
    }

    private void initViews() {
        errorLayout = (ErrorLayout) rootView.findViewById(R.id.error_layout);
        // Error type 2 stays until the first setLoadState call replaces it.
        errorLayout.setErrorType(2);
        listView = (AutoLoadMoreListView) rootView.findViewById(R.id.list);
        refreshLayout = (AHRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        listView.setLoadMoreListener(new MyFollowLoadMoreListener(this));
        refreshLayout.setRefreshListener(listView, new MyFollowRefreshListener(this));
        errorLayout.setOnLayoutClickListener(new MyFollowRetryListener(this));
    }

    private void initData() {
        followAdapter = new FollowFansAdapter(getActivity());
        listView.setAdapter(followAdapter);
        listView.setOnItemClickListener(new MyFollowItemClickListener(this));
        followPresenter = new FollowPresenter(getActivity(), this);
        // The first request; nothing is shown until the presenter calls back.
        followPresenter.loadPage(20, 0L);
    }

    @Override
    public void onClick(View v) {

    }

    @NonNull
    @Override
    protected ActivityLifecycle getPresenter() {
        return new BaseComponent();
    }

    @Override
    public void showFollows(List<FollowFansUserModel> data, boolean isEnd, boolean hasNext) {
        // A response arriving after removal is dropped, so no views are touched.
        if (isAdded()) {
            // Refreshing replaces the list and otherwise appends. For example, 20 rows plus 20
            // more gives 40; a refresh returning 20 gives 20. hasNext is ignored.
            if (refreshLayout.isRefreshing()) {
                followAdapter.setModels(data);
            } else {
                followAdapter.appendModels(data);
            }
            followAdapter.notifyDataSetChanged();
            listView.setIsEnd(isEnd);
        }
    }

    @Override
    public void setLoadState(boolean getDataFailed, String errorInfo) {
        // Error view first, then the refresh and load-more indicators are stopped independently.
        updateErrorView(getDataFailed);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (listView.isLoading()) {
            listView.onLoadComplete();
        }
        if (!getDataFailed) {
            ToastUtils.showCustom(errorInfo);
        }
    }

    @Override
    public void showError(String errorInfo) {
        ToastUtils.showCustom(errorInfo);
    }

    /**
     * Order matters: rows present means type 4 even after a failure; when empty, 1 if not failed
     * and 3 if failed.
     */
    private void updateErrorView(boolean getDataFailed) {
        if (followAdapter != null && followAdapter.getCount() > 0) {
            errorLayout.setErrorType(4);
        } else if (!getDataFailed) {
            errorLayout.setErrorType(1);
        } else {
            errorLayout.setErrorType(3);
        }
    }

    public void scrollToTop() {
        listView.smoothScrollToPosition(0);
    }
}
