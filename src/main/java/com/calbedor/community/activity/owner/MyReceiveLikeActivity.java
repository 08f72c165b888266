/*
 * Lists the likes the user has received, paged by the id of the last item loaded. On creation it
 * cancels the related system notification and asks MessageBadgePresenter to clear a remote count.
 * It reads the head image URL from the session for the adapter, requests the first batch, and
 * wires the list and its listeners. MyReceiveLikePresenter answers through setData and
 * setLoadState. A successful result for REQUEST_CODE_LOGIN restarts from the beginning as a
 * refresh.
 */
package com.calbedor.community.activity.owner;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.ReceiveLikeAdapter;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.AHRefreshLayout;
import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.data.mine.MyLikeListView;
import com.calbedor.community.model.model.MyReceiveLikeModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.presenter.profile.MessageBadgePresenter;
import com.calbedor.community.presenter.profile.MyReceiveLikePresenter;
import com.calbedor.community.receiver.GexinMessageReceiver;

import java.util.List;

public class MyReceiveLikeActivity extends ToolBarActivity implements MyLikeListView {
    private static final int REQUEST_CODE_LOGIN = 1014;
    private ErrorLayout errorLayout;
    private MessageBadgePresenter notifyPresenter;
    ReceiveLikeAdapter likeAdapter;
    private AHRefreshLayout refreshLayout;
    private AutoLoadMoreListView listView;
    private MyReceiveLikePresenter likePresenter;
    /**
     * Paging cursor sent to the presenter. It is 0 for the first batch and is then set from the
     * last item of each non-empty batch.
     */
    int lastId = 0;
    /**
     * Stays at its initial value when the session holds no user info.
     */
    private String headImageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.activity_owner_reply);
        setTitle("我收到的赞");
        initViews();
    }


    protected void initViews() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(GexinMessageReceiver.LIKE_ID);
        notifyPresenter = new MessageBadgePresenter();
        notifyPresenter.clearMessageCountRemote(this, 3, false);

        UserInfoModel model = UserSession.getInstance().loadUserInfo();
        if (model != null) {
            headImageUrl = model.getHead_img_w80();
        }

        likePresenter = new MyReceiveLikePresenter(this, this);
        // The adapter receives the head image URL read just above, so the session lookup has to
        // come first.
        likeAdapter = new ReceiveLikeAdapter(headImageUrl);
        // The first request is issued before the list view and refresh layout are looked up.
        loadData();
        listView = (AutoLoadMoreListView) findViewById(R.id.reply);
        listView.setAdapter(likeAdapter);
        refreshLayout = (AHRefreshLayout) findViewById(R.id.refreshlayout);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        errorLayout.setErrorType(2);

        listView.setIsOpenThread(false);
        listView.setLoadMoreListener(new MyReceiveLikeLoadMoreListener(this));
        refreshLayout.setRefreshListener(listView, new MyReceiveLikeRefreshListener(this));
        errorLayout.setOnLayoutClickListener(new MyReceiveLikeRetryListener(this));
        listView.setOnItemClickListener(new MyReceiveLikeItemClickListener(this));
    }


    public void loadData() {
        // The request uses the current cursor. Example: if the last batch ended with id 25, the
        // next call asks from 25.
        likePresenter.loadReceivedLikes(lastId);
    }

    @Override
    public void setData(List<MyReceiveLikeModel> data, boolean isEnd) {
        if (data != null) {
            if (data.size() > 0) {
                // Example: a batch with ids 30, 28, 25 leaves lastId at 25. An empty batch leaves
                // the cursor unchanged.
                lastId = data.get(data.size() - 1).id;
            }

            // A refresh replaces the rows and anything else appends. With null data the adapter is
            // untouched, but the end flag is still applied.
            if (refreshLayout.isRefreshing()) {
                likeAdapter.setModels(data);
            } else {
                likeAdapter.appendModels(data);
            }
        }
        listView.setIsEnd(isEnd);
    }

    @Override
    public void setLoadState(boolean getDataFailed, String errorInfo) {
        // Updates the error view, stops the refresh indicator if it is running, then toasts only
        // when getDataFailed is false.
        updateErrorView(getDataFailed);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (!getDataFailed) {
            ToastUtils.showCustom(errorInfo);
        }
    }

    private void updateErrorView(boolean getDataFailed) {
        // Any rows gives type 4; an empty list gives 1 if not failed and 3 if failed.
        if (likeAdapter != null && likeAdapter.getCount() > 0) {
            errorLayout.setErrorType(4);
        } else if (!getDataFailed) {
            errorLayout.setErrorType(1);
        } else {
            errorLayout.setErrorType(3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                if (resultCode == RESULT_OK) {
                    // Resetting the cursor and turning on the refresh indicator makes the reply
                    // replace the list from the first batch.
                    lastId = 0;
                    refreshLayout.setRefreshing(true);
                    loadData();
                }
                break;
        }
    }

    @Override
    public String getPageId() {
        return "4007000";
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    @Override
    public void onToolBarDoubleClicked() {
        super.onToolBarDoubleClicked();
        // Double-tapping the toolbar scrolls the list smoothly to the top.
        listView.smoothScrollToPosition(0);
    }
}
