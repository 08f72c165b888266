/*
 * Lists the replies the user has received, page by page, and lets the user answer one through a
 * reply board at the bottom. On creation it cancels the related notification, clears a remote
 * count and requests the first page. It then wires the list listeners and creates
 * ReplyPublishPresenter, which is also the adapter's action listener. The board stays hidden until
 * setReplyHint shows it. It is hidden again after a send or a handled back key. selectedReply is
 * the reply that the menu actions and refreshSelectedReply read. The draft is saved on destroy.
 */
package com.calbedor.community.activity.owner;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.ReplyDetailActivity;
import com.calbedor.community.adapter.ReceiveReplyAdapter;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.AHRefreshLayout;
import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.common.view.ActionDialog;
import com.calbedor.community.contract.dynamic.DynamicCommentView;
import com.calbedor.community.data.mine.MyReplyListView;
import com.calbedor.community.helper.ReportHelper;
import com.calbedor.community.helper.SignInLevelPopup;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.MyReceiveRepliesModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserXpEntity;
import com.calbedor.community.presenter.dynamic.atom.ReplyPublishPresenter;
import com.calbedor.community.presenter.profile.MessageBadgePresenter;
import com.calbedor.community.presenter.profile.MyReceiveRepliesPresenter;
import com.calbedor.community.receiver.GexinMessageReceiver;
import com.calbedor.community.view.MultiBoardView;

public class MyReceiveRepliseActivity extends ToolBarActivity implements DynamicCommentView, MyReplyListView {
    private static final int REQUEST_CODE_DETAIL = 1013;
    private AutoLoadMoreListView listView;
    MultiBoardView replyBoardView;
    ReplyPublishPresenter replyPresenter;
    MyReceiveRepliesModel.ReceiveRepliesList.ReceiveRepliesListItem selectedReply;
    private MessageBadgePresenter notifyPresenter;
    ReceiveReplyAdapter replyAdapter;
    private AHRefreshLayout refreshLayout;
    private MyReceiveRepliesPresenter listPresenter;
    /**
     * Page cursor: 0 at start, and loadData asks for pageIndex + 1. After page 2 arrives it holds
     * 2, so the next request is page 3.
     */
    int pageIndex;
    private String headImageUrl;
    private ErrorLayout errorLayout;
    /**
     * Passed as the position when a reply is chosen as the target; starts at -1.
     */
    int replyPosition = -1;
    /**
     * Built with the activity and given to the reply board's init.
     */
    private View.OnClickListener replyClickListener = new MyReceiveReplyClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.activity_owner_reply);
        setTitle("我收到的回复");
        initViews();
    }

    protected void initViews() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(GexinMessageReceiver.REPLY_ID);
        notifyPresenter = new MessageBadgePresenter();
        notifyPresenter.clearMessageCountRemote(this, 2, false);

        UserInfoModel model = UserSession.getInstance().loadUserInfo();
        if (model != null) {
            headImageUrl = model.getHead_img_w80();
        }

        listPresenter = new MyReceiveRepliesPresenter(this, this);
        loadData();
        listView = (AutoLoadMoreListView) findViewById(R.id.reply);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        errorLayout.setErrorType(2);
        replyAdapter = new ReceiveReplyAdapter(headImageUrl);
        listView.setAdapter(replyAdapter);
        refreshLayout = (AHRefreshLayout) findViewById(R.id.refreshlayout);

        listView.setIsOpenThread(false);
        listView.setLoadMoreListener(new MyReceiveReplyLoadMoreListener(this));
        refreshLayout.setRefreshListener(listView, new MyReceiveReplyRefreshListener(this));
        errorLayout.setOnLayoutClickListener(new MyReceiveReplyRetryListener(this));
        listView.setOnItemClickListener(new MyReceiveReplyItemClickListener(this));

        replyPresenter = new ReplyPublishPresenter(self, this);
        // The same presenter that sends replies handles the adapter's item actions.
        replyAdapter.setActionListener(replyPresenter);

        replyBoardView = (MultiBoardView) findViewById(R.id.dynamic_send_layout);
        // The board is tied to the refresh layout and the click listener; the last two arguments
        // are null.
        replyBoardView.init(self, refreshLayout, replyClickListener, null, null);

        // Starts with the media buttons off, a text watcher on the input, and the whole board
        // hidden.
        replyBoardView.updateMediaButtons(false);
        replyBoardView.getEditText().addTextChangedListener(new MyReceiveReplyTextWatcher(this));
        replyBoardView.setVisibility(View.GONE);

        listView.setOnScrollListener(new MyReceiveReplyScrollListener(this));
    }


    public void loadData() {
        // Always asks for the page after the one last stored. The other two arguments are fixed.
        listPresenter.loadReplies(pageIndex + 1, "0", "wifi");
    }

    @Override
    public void setData(MyReceiveRepliesModel data, boolean isEnd) {
        if (data != null && data.reply_list != null) {
            // The server's page index is kept even when the page is empty, so paging still
            // advances.
            pageIndex = data.reply_list.pageindex;

            // An empty page leaves the adapter untouched, even during a refresh. Example: a
            // refresh returning 0 items keeps the old rows.
            if (data.reply_list.list.size() != 0) {
                if (refreshLayout.isRefreshing()) {
                    replyAdapter.setItems(data.reply_list.list);
                } else {
                    replyAdapter.appendItems(data.reply_list.list);
                }
            }
        }
        listView.setIsEnd(isEnd);
    }

    @Override
    public void setLoadState(boolean getDataFailed, String errorInfo) {
        // Sets the error view, stops the refresh indicator if active, and toasts only when
        // getDataFailed is false.
        updateErrorView(getDataFailed);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
        if (!getDataFailed) {
            ToastUtils.showCustom(errorInfo);
        }
    }

    private void updateErrorView(boolean getDataFailed) {
        // Rows present gives type 4; an empty list gives 1 if not failed and 3 if failed.
        if (replyAdapter != null && replyAdapter.getCount() > 0) {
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
            case REQUEST_CODE_DETAIL:
                if (resultCode == RESULT_OK) {
                    // Resetting to 0 with the refresh indicator on makes the next page 1 replace
                    // the current rows.
                    pageIndex = 0;
                    refreshLayout.setRefreshing(true);
                    loadData();
                }
                break;
        }
    }

    @Override
    public String getPageId() {
        return "4006000";
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps any unsent reply text as a draft when the screen closes.
        replyPresenter.saveDraft();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed only when the board handles it. In that case the presenter is reset,
        // the default hint returns and the board hides; otherwise normal back handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && replyBoardView.handleBack()) {
            replyPresenter.reset(false);
            replyBoardView.setReplyHint(getString(R.string.dynamic_edit_reply_hint, "楼主"));
            replyBoardView.setVisibility(View.GONE);

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showReplyEditor() {

    }

    @Override
    public void setReplyHint(String hint) {
        replyBoardView.setReplyHint(getString(R.string.dynamic_edit_reply_hint, hint));
        replyBoardView.setVisibility(View.VISIBLE);
        replyBoardView.getEditText().requestFocus();
        replyBoardView.dismissBoard();
    }

    @Override
    public void setReplyText(String text) {
        replyBoardView.getEditText().setText(text);
    }

    @Override
    public String getReplyText() {
        return replyBoardView.getReplyText();
    }

    @Override
    public void setSendEnabled(boolean enable) {
        replyBoardView.setSendEnabled(enable);
    }

    @Override
    public void setInputEnabled(boolean enable) {
        replyBoardView.updateMediaButtons(enable);
    }

    @Override
    public void onReplySent(int code, DynamicAndReplyModel dynamicInfo, int index, boolean isReply) {
        UserXpEntity userXp = dynamicInfo.getUserXp();
        if (userXp != null) {
            if (userXp.isUpgraded()) {
                SignInLevelPopup.showLevel(userXp.getLevel(), userXp.getTips());
            } else {
                ToastUtils.showCustom(Html.fromHtml(getString(R.string.toast_send_success_with_xp, userXp.getTips())));
            }
        }

        setReplyText("");
        replyBoardView.setReplyHint(getString(R.string.dynamic_edit_reply_hint, "楼主"));
        replyBoardView.handleBack();
        replyBoardView.setVisibility(View.GONE);
    }

    @Override
    public void onCommentDeleted(boolean success, int position, int count) {

    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag is passed straight to setEditEnabled.
        replyBoardView.setEditEnabled(loading);
    }


    @Override
    public void onToolBarDoubleClicked() {
        super.onToolBarDoubleClicked();
        listView.smoothScrollToPosition(0);
    }


    /**
     * The three menu entries are offered in this order to MyReceiveReplyMenuListener.
     */
    final void showItemMenu() {
        ActionDialog dialog = new ActionDialog(this);
        dialog.setItems(new String[]{"查看动态", "查看评论", "举报"}, new MyReceiveReplyMenuListener(this));
        dialog.show();
    }

    /**
     * Saves the draft for the previous target before switching. It then sets the topic and reply
     * ids and selects selectedReply as the target at replyPosition. Does nothing if either object
     * is null.
     */
    private void refreshSelectedReply() {
        if (selectedReply != null && replyPresenter != null) {
            replyPresenter.saveDraft();
            replyPresenter.setInitialIds(selectedReply.topic_id, selectedReply.id);
            replyPresenter.selectReplyTarget(2, selectedReply.id, selectedReply.uname, replyPosition);
        }
    }

    /**
     * Opened for a result, so RESULT_OK under REQUEST_CODE_DETAIL reloads the list from page 1.
     * Reads selectedReply, which must be set.
     */
    final void openDynamicDetail() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("enum_page_from", Constants.PageFrom.myReplyList);
        bundle.putLong("dynamic_id", selectedReply.topic_id);
        openPageForResult(DynamicDetailActivity.class, bundle, REQUEST_CODE_DETAIL);
    }

    /**
     * Passes the circle, dynamic and reply ids from selectedReply along with a fixed source flag;
     * no result is awaited.
     */
    final void openReplyDetail() {
        Bundle bundle = new Bundle();
        bundle.putInt("circle_id", selectedReply.bbs_id);
        bundle.putLong("dynamic_id", selectedReply.topic_id);
        bundle.putLong("extra_dynamic_reply", selectedReply.id);
        bundle.putInt("extra_from", 1);
        openPageWithBundle(ReplyDetailActivity.class, bundle);
    }

    final void showReportDialog() {
        // The report choice is handled by MyReceiveReplyReportListener, which is given this
        // activity.
        ReportHelper.showReportDialog(this, new MyReceiveReplyReportListener(this));
    }


}
