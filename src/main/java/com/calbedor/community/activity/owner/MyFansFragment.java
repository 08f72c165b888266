/*
 * Shows a paged list of users from FansPresenter, with pull-to-refresh and load-more. Views are
 * looked up and given listeners in onCreateView. The adapter, item click listener and presenter
 * are created in onActivityCreated, which requests the first batch. The presenter answers through
 * showFans with rows and through setLoadState with the outcome. setLoadState stops the active
 * indicator and sets the error layout from the row count and the failure flag.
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
import com.calbedor.community.data.mine.FansListView;
import com.calbedor.community.model.model.FollowFansUserModel;
import com.calbedor.community.presenter.profile.FansPresenter;

import java.util.List;

public class MyFansFragment extends BaseFragment implements View.OnClickListener, FansListView {
    private View rootView;
    private ErrorLayout errorLayout;
    private AHRefreshLayout refreshLayout;
    private AutoLoadMoreListView listView;
    FollowFansAdapter fansAdapter;
    FansPresenter fansPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_* attributes are ignored.
        rootView = inflater.inflate(R.layout.owner_follow_fragment, null);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the listView from initViews, so it runs after onCreateView.
        initData();
    }

    private void initViews() {
        errorLayout = (ErrorLayout) rootView.findViewById(R.id.error_layout);
        errorLayout.setErrorType(2);
        listView = (AutoLoadMoreListView) rootView.findViewById(R.id.list);
        refreshLayout = (AHRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        listView.setLoadMoreListener(new FansLoadMoreListener(this));
        refreshLayout.setRefreshListener(listView, new MyFansRefreshListener(this));
        errorLayout.setOnLayoutClickListener(new MyFansRetryClickListener(this));
    }

    private void initData() {
        fansAdapter = new FollowFansAdapter(getActivity());
        listView.setAdapter(fansAdapter);
        // The item click listener is set here, after the adapter, rather than in initViews.
        listView.setOnItemClickListener(new MyFansItemClickListener(this));
        fansPresenter = new FansPresenter(getActivity(), this);
        // Only starts the request; the results come back through showFans and setLoadState.
        fansPresenter.loadPage(20, 0L);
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
    public void showFans(List<FollowFansUserModel> data, boolean isEnd, boolean hasNext) {
        // Skips the update when the fragment is no longer added, so a late response touches no
        // views.
        if (isAdded()) {
            // A refresh replaces the rows and a load-more appends them. The hasNext argument is
            // not read; only isEnd reaches the list.
            if (refreshLayout.isRefreshing()) {
                fansAdapter.setModels(data);
            } else {
                fansAdapter.appendModels(data);
            }
            fansAdapter.notifyDataSetChanged();
            listView.setIsEnd(isEnd);
        }
    }

    @Override
    public void setLoadState(boolean getDataFailed, String errorInfo) {
        // The error view is set first, then whichever indicators are running are stopped.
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
     * Any rows gives type 4; an empty list gives 1 if the load did not fail and 3 if it did.
     * Before initData the adapter is null and only the failure flag decides.
     */
    private void updateErrorView(boolean getDataFailed) {
        if (fansAdapter != null && fansAdapter.getCount() > 0) {
            errorLayout.setErrorType(4);
        } else if (!getDataFailed) {
            errorLayout.setErrorType(1);
        } else {
            errorLayout.setErrorType(3);
        }
    }

    /**
     * Smoothly scrolls to the first row for callers holding the fragment.
     */
    public void scrollToTop() {
        listView.smoothScrollToPosition(0);
    }
}
