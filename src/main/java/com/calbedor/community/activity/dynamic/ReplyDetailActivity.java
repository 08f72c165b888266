/*
 * Shows one reply of a dynamic with its nested replies, and lets the user like, oppose, answer,
 * share or report them. onCreate wires the list, its endless-scroll pager, the send board and the
 * toolbar to small listener classes, reads ids from the intent, and asks
 * DynamicReplyDetailPresenter for the first page. The presenter calls back into the view methods
 * here, such as onReplyDetailLoaded, onLikeChanged and onReplySent. Like, oppose and new-reply
 * results are also posted on EventBus with the list position and page source taken from the
 * intent.
 */
package com.calbedor.community.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.adapter.ReplyDetailAdapter;
import com.calbedor.community.adapter.ReplyDetailAdapter.ReplyDetailItem;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.EndlessScrollListener;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.ItemCallback;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.ItemClickInfo2;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter.OnItemLongClickListener;
import com.calbedor.community.common.emojilibrary.EmojiconGridFragment;
import com.calbedor.community.common.emojilibrary.emoji.Emojicon;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ActionDialog;
import com.calbedor.community.contract.dynamic.DynamicActionView;
import com.calbedor.community.contract.dynamic.DynamicCommentView;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.contract2.DynamicReplyDetailView;
import com.calbedor.community.helper.SignInLevelPopup;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.DynamicReplyDetailModel;
import com.calbedor.community.model.model.UserXpEntity;
import com.calbedor.community.model.model.eventmodel.CancelLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicLikeEvent;
import com.calbedor.community.model.model.eventmodel.DynamicReplyEvent;
import com.calbedor.community.presenter.dynamic.DynamicReplyDetailPresenter;
import com.calbedor.community.view.BigPhotoViewer;
import com.calbedor.community.view.MultiBoardView;

import java.util.ArrayList;

/**
 * 主题回复层结构
 */
public class ReplyDetailActivity extends ToolBarActivity implements
        ItemCallback<ReplyDetailItem>, OnItemLongClickListener<ReplyDetailItem>,
        EmojiconGridFragment.OnEmojiconClickListener, DynamicPraiseCallback,
        DynamicActionView, DynamicCommentView, DynamicReplyDetailView {
    /**
     * 传递：动态的数据
     */
    public static final String EXTRA_DYNAMIC = "extra_dynamic";
    /**
     * 传递：具体回复的 ID
     */
    public static final String EXTRA_DYNAMIC_REPLY = "extra_dynamic_reply";
    /**
     * 传递：页面来源
     */
    public static final String EXTRA_FROM = "extra_from";
    /**
     * 传递：用户点击了评论按钮
     */
    public static final String EXTRA_CLICK_REPLY_BTN = "extra_click_reply_btn";
    /**
     * 从回复列表启动
     */
    public static final int FROM_REPLY_LIST = 1;
    /**
     * 从动态详情启动
     */
    public static final int FROM_DYNAMIC = 2;

    /**
     * Owned by this activity: it is registered through addPresenter, and its draft is saved in onDestroy.
     */
    DynamicReplyDetailPresenter presenter;
    RecyclerView recyclerView;
    private ReplyDetailAdapter adapter;
    /**
     * Pager for the comment list. onReplyDetailLoaded sets its current page and tells it whether
     * the last page has been reached.
     */
    private EndlessScrollListener scrollHelper;
    MultiBoardView sendBoard;

    /**
     * Null until the first onReplyDetailLoaded; resetReplyHint checks it to choose the name shown
     * in the hint.
     */
    private DynamicReplyDetailModel replyDetailModel;
    /** 页面来源：从回复列表进来或者从动态详情进来 */
    private int from;

    /** 楼主所属的圈子 ID */
    int circleId;

    /** 动态的 ID */
    long dynamicId = 0;
    /** 具体哪条回复的 ID */
    long replyId = 0;

    /** 从动态列表点进来的时候，携带了部分动态详情信息 */
    private DynamicAndReplyModel dynamicAndReplyModel;

    /**
     * These listeners are created during field initialization, before onCreate runs, and each
     * keeps a reference to this activity. onLayoutClickListener is shared by the error layout and
     * the adapter.
     */
    private RecyclerView.OnScrollListener scrollListener = new ReplyScrollStateListener(this);
    private View.OnClickListener onMenuClickListener = new ReplyRefreshClickListener(this);
    private View.OnClickListener onLayoutClickListener = new ReplyLoadClickListener(this);

    @Override
    public String getPageId() {
        return "3005000";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.dynamic_reply_activity);
        setTitle(R.string.dynamic_reply_title);
        presenter = new DynamicReplyDetailPresenter(this, null);

        addPresenter(presenter);

        getErrorLayout().setOnLayoutClickListener(onLayoutClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(self);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // 初始化主题列表的 Adapter
        adapter = new ReplyDetailAdapter(self, onLayoutClickListener);
        // The casts select the ItemCallback and OnItemLongClickListener roles of this activity,
        // which implements several callback interfaces.
        adapter.setItemCallback((ItemCallback<ReplyDetailItem>) this);
        adapter.setOnItemLongClickListener((OnItemLongClickListener<ReplyDetailItem>) this);

        scrollHelper = new ReplyPagingScrollListener(this, layoutManager, adapter);
        recyclerView = ((RecyclerView) findViewById(R.id.common_single_recycler_view));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollHelper); // 设置回复列表加载更多监听
        // Added after the pager, so RecyclerView notifies the pager first on each scroll event.
        recyclerView.addOnScrollListener(scrollListener);
        // With no item animator, the notifyDataSetChanged calls after a like or oppose redraw rows
        // without change animations.
        recyclerView.setItemAnimator(null);

        // 初始化发送评论的键盘区
        sendBoard = (MultiBoardView) findViewById(R.id.dynamic_send_layout);
        sendBoard.init(self, findViewById(R.id.slidingLayout), onMenuClickListener, null, new ReplyLoadRunnable(this));
        sendBoard.updateMediaButtons(false); // 隐藏多媒体功能菜单
        sendBoard.onBoardStateListener = new ReplyTagChangeListener(this);
        sendBoard.setOnEditTextActionDownListener(new ReplyEmptyCheckRunnable(this));
        sendBoard.getEditText().addTextChangedListener(new ReplyTextWatcher(this));
        // The hint starts empty; onReplyDetailLoaded replaces it with the reply author's name.
        sendBoard.setReplyHint("");
        // 初始化 ToolBar 区
        getToolBar().setOnDoubleClickListener(new ReplyToolBarListener(this));
        getToolBar().addRightButton(R.drawable.btn_top_navigation_inform_selector).setOnClickListener(new ReplyClickListener(this));

        // 处理传递过来的参数值
        Intent intent = getIntent();
        // A missing EXTRA_FROM defaults to FROM_REPLY_LIST, in which case dynamicAndReplyModel
        // stays null.
        from = intent.getIntExtra(EXTRA_FROM, FROM_REPLY_LIST);
        if (from == FROM_DYNAMIC) {
            // Only this branch fills dynamicAndReplyModel; the like, oppose and reply events, the
            // adapter data and onImageRemoved all read it.
            dynamicAndReplyModel = (DynamicAndReplyModel) intent.getSerializableExtra(EXTRA_DYNAMIC);
        }
        // Missing circle, dynamic and reply ids default to 0.
        circleId = intent.getIntExtra("circle_id", 0);
        dynamicId = intent.getLongExtra("dynamic_id", 0);
        replyId = intent.getLongExtra(EXTRA_DYNAMIC_REPLY, 0);

        // The loading state lasts until onReplyDetailLoaded shows the content or showEmptyState
        // shows the error layout.
        showLoadingState();

        // 加载该层主题信息和回复列表
        presenter.setBbsId(circleId);
        // The reply target is set before the detail and the first page of comments are requested.
        // Each page holds 20 items and page numbers start at 1.
        presenter.setInitialIds(dynamicId, replyId);
        presenter.loadReplyDetail(dynamicId, replyId, 20, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.saveDraft();
    }

    @Override
    public void onItemClick(int id, ReplyDetailAdapter.ReplyDetailItem obj, int position, int action, ItemClickInfo2 info) {
        // Routes adapter clicks by the action code carried with each row; codes not listed fall
        // through and do nothing.
        switch (action) {
            case 10:
            case 11:
                // openUserCenter reads only the author id from obj, so the two int arguments do
                // not change which page opens.
                openUserCenter(obj, position, action);
                break;
            case 12:
                showItemMenu(info.view, obj);
                break;
            case 20: // 点击了显示回复框的按钮
                sendReplyAction(id, obj, position);
                break;
            case 30: // 喜欢回复
                likeAction(id, obj, position, info.view);
                break;
            case 31: // 不喜欢回复
                opposeAction(id, obj, position);
                break;
            case 40: // 内容图片
                showImages(obj, info.view);
                break;
            case 50: // 转发的动态源
                openDynamicDetail();
                break;
            case 51:
                // This uses info.index, not the list position, as the index into the dynamic's
                // tag list.
                onImageRemoved(info.index);
                break;
        }
    }

    private void showItemMenu(View anchor, ReplyDetailAdapter.ReplyDetailItem obj) {
        final DynamicAndReplyModel model = obj.content;
        // Without a logged-in user no menu is built; only checkLoginOrRedirect acts.
        if (UserSession.getInstance().checkLoginOrRedirect(self)) {
            ActionDialog menuDialog = new ActionDialog(self);
            // Any non-zero getFollowed counts as followed, which makes the first item 取消关注 instead
            // of 关注. The same flag goes to ReplyMoreActionCallback together with the model and the
            // anchor view.
            boolean followed = model.getFollowed() != 0;
            final String[] items = followed ?
                    new String[] { "取消关注", "分享", "举报" } :
                    new String[] { "关注", "分享", "举报" };
            menuDialog.setItems(items, new ReplyMoreActionCallback(this, followed, model, anchor));
            menuDialog.show();
        }
    }

    /**
     * Opens the circle page of the tag at position in the dynamic's tag list, passing the tag id
     * as circle_id. Out-of-range positions do nothing; for example, position 1 with two tags opens
     * the second tag's circle.
     */
    private void onImageRemoved(int position) {
        ArrayList<DynamicAndReplyModel.DynamicTag> images = dynamicAndReplyModel.getDynamicTagList();
        if (position >= 0 && position < images.size()) {
            DynamicAndReplyModel.DynamicTag model = images.get(position);
            Bundle params = new Bundle();
            params.putInt("circle_id", model.getTagId());
            openPageWithBundle(CircleDynamicsActivity.class, params);
        }
    }

    /**
     * Opens DynamicDetailActivity for this reply's dynamic, passing only dynamicId.
     */
    private void openDynamicDetail() {
        Bundle params = new Bundle();
        params.putLong("dynamic_id", dynamicId);
        openPageWithBundle(DynamicDetailActivity.class, params);
    }

    private void sendReplyAction(int type, ReplyDetailAdapter.ReplyDetailItem obj, int position) {
        // Type 4 rows become target kind 2 and type 5 rows kind 3, both with the row's id and
        // author name; other row types do nothing.
        if (obj.type == 4) {
            DynamicAndReplyModel model = obj.content;
            presenter.selectReplyTarget(2, model.getId(), model.getuName(), 0);
        } else if (obj.type == 5) { // 回复
            DynamicAndReplyModel model = obj.content;
            presenter.selectReplyTarget(3, model.getId(), model.getuName(), 0);
        }
    }

    private void likeAction(int type, ReplyDetailAdapter.ReplyDetailItem obj, int position, View iconView) {
        // Toggles the like state: a liked row sends false and an unliked one sends true. The
        // remaining arguments are the row's ids, the fixed 3 and true, and the tapped icon view.
        presenter.like(!obj.content.isLike(), type, obj.content.getDynamicId(), obj.content.getId(), 3, iconView, true);
    }

    private void opposeAction(int type, ReplyDetailAdapter.ReplyDetailItem obj, int position) {
        // Toggles the oppose state the same way likeAction toggles the like, with no view
        // argument.
        presenter.oppose(!obj.content.isOppose(), type, obj.content.getDynamicId(), obj.content.getId(), 3);
    }

    private void showImages(ReplyDetailAdapter.ReplyDetailItem obj, View iconView) {
        if (obj.content != null) {
            ArrayList<DynamicImageModel> images = obj.content.getImgs();
            // Opens the photo viewer on all of the row's images, starting at the index of
            // obj.photo within them; rows without content do nothing.
            BigPhotoViewer.create(self, iconView, BigPhotoViewer.toImages(images), BigPhotoViewer.indexOfImage(images, obj.photo)).show();
        }
    }

    private void openUserCenter(ReplyDetailAdapter.ReplyDetailItem obj, int id, int position) {
        int uid = obj.content.getuId();
        Bundle params = new Bundle();
        params.putInt("other_user_uid", uid);
        openPageWithBundle(OtherPersonalCenterActivity.class, params);
    }

    @Override
    public boolean deleteItem(int id, int delType, ReplyDetailAdapter.ReplyDetailItem obj, int position, int action) {
        // Returns false for every long-pressed row.
        return false;
    }

    @Override
    public void onLikeChanged(int id, int count, boolean like) {
        // The row is looked up by the id given to adapter.getItem; if none is found, nothing is
        // posted or changed.
        ReplyDetailAdapter.ReplyDetailItem replyDetailItem = adapter.getItem(id);
        if (replyDetailItem != null) {
            int position = getIntent().getIntExtra("position_of_list_item", -1);
            // The event uses the intent's list position (-1 when absent) and its page source,
            // together with the dynamic model, before the row itself is updated.
            de.greenrobot.event.EventBus.getDefault().post(new DynamicLikeEvent((Constants.PageFrom) getIntent().getSerializableExtra("enum_page_from"),
                    position, DynamicModel.trans(dynamicAndReplyModel), count, like));
            replyDetailItem.content.setLikeCount(count);
            replyDetailItem.content.setLike(like);
            // A like clears any oppose, so this path never leaves both flags set.
            if (like) {
                replyDetailItem.content.setOppose(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOpposeChanged(int id, int count, boolean oppose) {
        ReplyDetailAdapter.ReplyDetailItem replyDetailItem = adapter.getItem(id);
        if (replyDetailItem != null) {
            int position = getIntent().getIntExtra("position_of_list_item", -1);
            de.greenrobot.event.EventBus.getDefault().post(new CancelLikeEvent((Constants.PageFrom) getIntent().getSerializableExtra("enum_page_from"),
                    position, DynamicModel.trans(dynamicAndReplyModel), count, oppose));
            replyDetailItem.content.setOppose(oppose);
            // Opposing a liked row drops the like and lowers the count by one, so 5 likes become
            // 4. Turning oppose off leaves the like count alone.
            if (replyDetailItem.content.isLike() && oppose) {
                replyDetailItem.content.setLikeCount(replyDetailItem.content.getLikeCount() - 1);
                replyDetailItem.content.setLike(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyDetailLoaded(DynamicReplyDetailModel replyDetailModel) {
        showContentState();
        this.replyDetailModel = replyDetailModel;
        DynamicAndReplyModel model = replyDetailModel.reply;

        // The pager continues from the returned page index. The end flag is true once pageIndex
        // reaches pageCount, so page 1 of 1 stops further loads.
        scrollHelper.setPage(replyDetailModel.comments.getPageIndex());
        scrollHelper.finishLoading(replyDetailModel.comments.getPageIndex() >= replyDetailModel.comments.getPageCount(), true);
        // dynamicAndReplyModel may be null here when the page was opened from the reply list.
        adapter.setData(dynamicAndReplyModel, replyDetailModel, circleId);
        sendBoard.setReplyHint(getString(R.string.dynamic_edit_comment_hint, model.getuName()));
        // When the caller asked for the reply button, the loaded reply becomes the target at once
        // with kind 2, just as a tap on a type 4 row does.
        if (getIntent().getBooleanExtra(EXTRA_CLICK_REPLY_BTN, false)) {
            presenter.selectReplyTarget(2, model.getId(), model.getuName(), 0);
        }
    }

    @Override
    public void showEmptyState() {
        // An empty result reuses the error layout with an empty message.
        showErrorState("");
    }

    @Override
    public void showReplyEditor() {
        // The hint goes back to the default first; then the edit text takes focus and the board is
        // dismissed.
        resetReplyHint();
        sendBoard.getEditText().requestFocus();
        sendBoard.dismissBoard();
    }

    @Override
    public void setReplyHint(String username) {
        // An empty or null name falls back to showReplyEditor; otherwise the hint names that user
        // and the same focus and dismiss steps follow.
        if (TextUtils.isEmpty(username)) {
            showReplyEditor();
        } else {
            sendBoard.setReplyHint(getString(R.string.dynamic_edit_comment_hint, username));
            sendBoard.getEditText().requestFocus();
            sendBoard.dismissBoard();
        }
    }

    @Override
    public void setReplyText(String text) {
        EditText editText = sendBoard.getEditText();
        editText.setText(text);
        // The cursor goes after the new text; text must not be null, because its length is read.
        editText.setSelection(text.length());
    }

    @Override
    public String getReplyText() {
        return sendBoard.getReplyText();
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        sendBoard.setSendEnabled(enabled);
    }

    @Override
    public void setInputEnabled(boolean enabled) {
        sendBoard.updateMediaButtons(false);
    }

    @Override
    public void onReplySent(int result, DynamicAndReplyModel model, int floor, boolean needReply) {
        UserXpEntity xpEntity = model.getUserXp();
        // An upgrade shows the level popup and otherwise a toast built from the HTML tips; without
        // XP data neither appears.
        if (xpEntity != null) {
            if (xpEntity.isUpgraded()) {
                SignInLevelPopup.showLevel(xpEntity.getLevel(), xpEntity.getTips());
            } else {
                CharSequence toastMessage = Html.fromHtml(getString(R.string.toast_send_success_with_xp, xpEntity.getTips()));
                ToastUtils.showCustom(toastMessage);
            }
        }

        // Clears the text, restores the default hint and closes the board, so the next reply
        // starts from the default target.
        setReplyText("");
        resetReplyHint();
        sendBoard.handleBack();
        // A DynamicReplyEvent is posted only when needReply is set, with the same list position
        // and page source as the like events.
        if (needReply) {
            int position = getIntent().getIntExtra("position_of_list_item", -1);
            de.greenrobot.event.EventBus.getDefault().post(new DynamicReplyEvent((Constants.PageFrom) getIntent().getSerializableExtra("enum_page_from"),
                    position, DynamicModel.trans(dynamicAndReplyModel), model.clone()));
        }
        // Result codes other than 2 and 3 leave the list as it is.
        switch (result) {
            case 2: // 回复主楼层
            case 3: // 回复楼中楼
                // 更新其它的回复状态
                ArrayList<ReplyDetailItem> oldItems = adapter.getItems();
                ArrayList<ReplyDetailItem> list = new ArrayList<>(2);
                if (oldItems.size() > 0) {
                    for (int i = oldItems.size() - 1; i >= 0; i--) {
                        ReplyDetailItem currentItem = oldItems.get(i);
                        if (currentItem.type == 4) {
                            int currentCount = currentItem.content.getReplyCount();
                            currentItem.content.setReplyCount(currentCount + 1);
                        }
                    }

                    ReplyDetailItem lastItem = oldItems.get(oldItems.size() - 1);
                    if (lastItem.type == 4) {
                        lastItem.content.setReplyCount(1);
                    }
                }

                ReplyDetailItem replyItem = new ReplyDetailItem();
                // The new reply becomes a type 5 row, the type that sendReplyAction maps to kind
                // 3. Ellipsizing is turned off and its comment spans are parsed before it is
                // shown.
                replyItem.type = 5;
                model.setCommentNeedEllipsize(false);
                model.parseCommentSpanned();
                replyItem.content = model;
                list.add(replyItem);
                // 追加新回复并滚动到列表底部
                adapter.addItems(list);
                // getItemCount is read after addItems, so the index points at the newly added last
                // row.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                break;
        }
    }

    @Override
    public void onCommentDeleted(boolean success, int type, int position) {}

    @Override
    public void onTopChanged(boolean state) {}

    @Override
    public void onDeleteSuccess() {}

    @Override
    public void setLoading(boolean loading) {
        sendBoard.setEditEnabled(loading);
    }

    /**
     * 点击了表情
     */
    @Override
    public void onEmojiSelected(Emojicon emojicon) {
        MultiBoardView.setEmoji(sendBoard.getEditText(), emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Backspace from the emoji panel is sent as a DEL key-down to the edit text, so it deletes
        // like the keyboard's delete key.
        sendBoard.getEditText().onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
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
        // After the base handling, the list scrolls back to its first item with animation.
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * 分发页面上按键事件的回调函数
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back first tries to close the reply board. Only when handleBack returns true are the
        // reply target and hint reset and the event consumed; otherwise normal back handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && sendBoard.handleBack()) {
            presenter.reset(false);
            resetReplyHint();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 恢复原始的回复楼主的提示文案
     */
    final void resetReplyHint() {
        // Before the detail has loaded, the hint uses the generic 楼主 label instead of a name.
        if (replyDetailModel != null) {
            String master = replyDetailModel.getReply().getuName();
            sendBoard.setReplyHint(getString(R.string.dynamic_edit_comment_hint, master));
        } else {
            sendBoard.setReplyHint(getString(R.string.dynamic_edit_comment_hint, "楼主"));
        }
    }

    final void showReportMenu() {
        ActionDialog menuDialog = new ActionDialog(this);
        // A one-item menu holding only 举报; ReplyConfirmCallback receives the choice.
        menuDialog.setItems(new String[] { "举报" }, new ReplyConfirmCallback(this));

        menuDialog.show();
    }
}
