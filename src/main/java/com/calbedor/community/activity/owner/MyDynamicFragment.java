/*
 * Shows the user's own dynamics in a paged list with pull-to-refresh, and keeps each row's like
 * state in step with like actions. onCreateView inflates the layout and wires listeners through
 * initViews. onActivityCreated then creates the adapter and LikePresenter and requests the first
 * page. The presenter reports back through setData and setLoadState. Like changes reach the rows
 * by two routes: the DynamicPraiseCallback methods, and EventBus events received between onAttach
 * and onDetach. An OK result for request code 1001 removes the row at selectedPosition.
 */
package com.calbedor.community.activity.owner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.R;
import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.adapter.OwnerDynamicAdapter;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.component.BaseFragment;
import com.calbedor.community.common.interfaces.ActivityLifecycle;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.AHRefreshLayout;
import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.data.mine.MyDynamicListView;
import com.calbedor.community.model.model.MyDynamicModel;
import com.calbedor.community.model.model.eventmodel.CancelLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicLikeEvent;
import com.calbedor.community.presenter.profile.LikePresenter;

import java.util.List;

import de.greenrobot.event.EventBus;

public class MyDynamicFragment extends BaseFragment implements View.OnClickListener,
        BaseRecyclerAdapter.ItemCallback<MyDynamicModel>, DynamicPraiseCallback, MyDynamicListView {
    public static final int firstPage = 1;
    private View rootView;
    private ErrorLayout errorLayout;
    private AHRefreshLayout refreshLayout;
    private AutoLoadMoreListView listView;
    OwnerDynamicAdapter dynamicAdapter;
    LikePresenter dynamicPresenter;
    private final int requestCode = 1001;
    /**
     * Row removed when request 1001 returns RESULT_OK; starts at -1.
     */
    int selectedPosition = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_* attributes are not applied; the fragment
        // container attaches the returned view.
        rootView = inflater.inflate(R.layout.owner_dynamic_fragment, null);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must follow initViews, because it sets the adapter on the listView that
        // initViews looked up.
        initData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                getActivity();
                if (resultCode == Activity.RESULT_OK) {
                    // The adapter drops the row first, and then the list is redrawn.
                    dynamicAdapter.removeItem(selectedPosition);
                    dynamicAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering here and unregistering in onDetach keeps exactly one registration per
        // attach. Without the unregister, the detached fragment would keep receiving
        // onEventMainThread calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        errorLayout = (ErrorLayout) rootView.findViewById(R.id.error_layout);
        // Error type 2 is shown until the first load reports through setLoadState.
        errorLayout.setErrorType(2);
        listView = (AutoLoadMoreListView) rootView.findViewById(R.id.mydynamiclist);
        refreshLayout = (AHRefreshLayout) rootView.findViewById(R.id.refreshlayout);
        // Every listener is handed the fragment itself so that it can call back into it.
        listView.setLoadMoreListener(new DynamicLoadMoreListener(this));
        refreshLayout.setRefreshListener(listView, new DynamicRefreshListener(this));
        listView.setOnItemClickListener(new DynamicItemClickListener(this));
        errorLayout.setOnLayoutClickListener(new DynamicRetryClickListener(this));
    }

    private void initData() {
        dynamicAdapter = new OwnerDynamicAdapter(getActivity(), this, this);
        listView.setAdapter(dynamicAdapter);
        dynamicPresenter = new LikePresenter(getActivity(), this, this);
        // Only starts the request. Rows arrive later through setData, and the outcome arrives
        // through setLoadState.
        dynamicPresenter.loadPage(0, 20);
    }

    @Override
    public void onClick(View v) {

    }

    @NonNull
    @Override
    protected ActivityLifecycle getPresenter() {
        // A new BaseComponent is built on every call; nothing is cached.
        return new BaseComponent();
    }

    @Override
    public void setData(NetModel<List<MyDynamicModel>> myListModel, boolean isEnd) {
        // A response can arrive after the fragment was removed. The isAdded check skips touching
        // the adapter and views in that case.
        if (isAdded()) {
            // A pull-to-refresh replaces the rows, and anything else appends. For example, 20
            // shown plus a 20-row load-more gives 40, while a refresh returning 20 leaves 20.
            if (refreshLayout.isRefreshing()) {
                dynamicAdapter.setItems(myListModel.getResult());
            } else {
                dynamicAdapter.addItems(myListModel.getResult());
            }
            dynamicAdapter.notifyDataSetChanged();
            // Passes the server's last-page flag to the list, which governs further load-more.
            listView.setIsEnd(isEnd);
        }
    }

    @Override
    public void setLoadState(boolean getDataFailed, String errorInfo) {
        // The error view is updated first. Then the refresh and load-more indicators are each
        // checked and stopped independently.
        updateErrorView(getDataFailed);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (listView.isLoading()) {
            listView.onLoadComplete();
        }
        // The toast appears only when getDataFailed is false.
        if (!getDataFailed) {
            ToastUtils.showCustom(errorInfo);
        }
    }

    @Override
    public void showError(String errorInfo) {
        ToastUtils.showCustom(errorInfo);
    }

    /**
     * Branches are tried in order: any rows means type 4 whatever the failure flag; no rows and
     * not failed means 1; otherwise 3. A null adapter falls through to the last two.
     */
    private void updateErrorView(boolean getDataFailed) {
        if (dynamicAdapter != null && dynamicAdapter.getCount() > 0) {
            errorLayout.setErrorType(4);
        } else if (!getDataFailed) {
            errorLayout.setErrorType(1);
        } else {
            errorLayout.setErrorType(3);
        }
    }

    public void openCircleDynamics(int circleId) {
        Bundle bundle = new Bundle();
        bundle.putInt("circle_id", circleId);
        // The circle id travels under the "circle_id" key.
        openPageWithBundle(CircleDynamicsActivity.class, bundle);
    }

    public void scrollToTop() {
        listView.smoothScrollToPosition(0);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(DynamicLikeEvent event) {
        int position = event.getPosition();
        if (position < 0 || position >= dynamicAdapter.getCount()) {
            return;
        }
        MyDynamicModel model = dynamicAdapter.getItemModel(position);
        if (event.getDynamic() != null && event.getDynamic().getId() == model.getId() && event.getPageFrom() == Constants.PageFrom.myDyList) {
            onLikeChanged(position, event.getLikeCount(), event.isLike());
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CancelLikeEvent event) {
        int position = event.getPosition();
        if (position < 0 || position >= dynamicAdapter.getCount()) {
            return;
        }
        MyDynamicModel model = dynamicAdapter.getItemModel(position);
        if (event.getDynamic() != null && event.getDynamic().getId() == model.getId() && event.getPageFrom() == Constants.PageFrom.myDyList) {
            onOpposeChanged(position, event.getLikeCount(), event.isOppose());
        }
    }

    @Override
    public void onLikeChanged(int position, int likeCount, boolean isLike) {
        if (position < 0 || position >= dynamicAdapter.getCount()) {
            return;
        }
        MyDynamicModel model = dynamicAdapter.getItemModel(position);
        if (model != null) {
            model.setIsclick(isLike);
            model.setLike_count(likeCount);
            dynamicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOpposeChanged(int position, int likeCount, boolean isCancel) {
        if (position < 0 || position >= dynamicAdapter.getCount()) {
            return;
        }
        if (isCancel) {
            MyDynamicModel model = dynamicAdapter.getItemModel(position);
            if (model != null) {
                if (model.isIsclick()) {
                    model.setLike_count(model.getLike_count() - 1);
                }
                model.setIsclick(false);
                dynamicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(int position, MyDynamicModel item, int what, int clickViewId, BaseRecyclerAdapter.ItemClickInfo2 info) {
        if (clickViewId == 1) {
            dynamicPresenter.like(!item.isIsclick(), position, item.getId(), 0L, 1, info.view, true);
        }
    }
}
