/*
 * Drives the detail screen of one dynamic: it reads the dynamic id from the host intent, requests
 * detail pages through DynamicDomain and lets DetailLoadCallback and LikeListCallback write
 * results back into the shared fields loading, pageIndex, from and detailModel. Likes and opposes
 * go to DynamicLikePresenter; actions, deletion and sharing go to DynamicActionPresenter; reply
 * input and comment deletion go to ReplyPublishPresenter. Steps that need confirmation open a
 * ConfirmDialog whose buttons are the small listener classes of this package. Most user actions
 * also record a tracking event through sendPv.
 */
package com.calbedor.community.presenter.dynamic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.view.ConfirmDialog;
import com.calbedor.community.contract2.DynamicDetailContentView;
import com.calbedor.community.contract.dynamic.DynamicMoreCallback;
import com.calbedor.community.contract.dynamic.DynamicPlayerView;
import com.calbedor.community.contract.dynamic.DynamicProgressView;
import com.calbedor.community.contract.dynamic.DynamicShareCallback;
import com.calbedor.community.contract.dynamic.ImagePickerView;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.presenter.dynamic.atom.DynamicActionPresenter;
import com.calbedor.community.presenter.dynamic.atom.DynamicLikePresenter;
import com.calbedor.community.presenter.dynamic.atom.ReplyPublishPresenter;
import com.calbedor.community.view.ShareEntity;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.List;

/**
 * 动态详情控制器 （视图数据交互）
 */
public class DynamicDetailPresenter extends BaseComponent implements DynamicShareCallback, DynamicMoreCallback, DynamicPlayerView,
        DynamicProgressView {

    /**
     * Set just before a detail request and cleared by DetailLoadCallback; loadDetail returns early
     * while it is true, so only one detail request runs at a time.
     */
    boolean loading;
    /**
     * The page last requested, later replaced with the page index the server reports.
     */
    int pageIndex = 1;
    /**
     * Read from the intent on each loadDetail; LikeListCallback compares it with
     * DynamicDetailActivity.defaultSortType.
     */
    int from;
    public static final String TAG = "DynamicDetailPresenter";
    private ResultCallback<DynamicDetailModel> detailCallback = new DetailLoadCallback(this);
    ResultCallback<List<DynamicLikeModel>> likeCallback = new LikeListCallback(this);
    DynamicActionPresenter actionPresenter;
    DynamicPlayerView contentPresenter;

    private DynamicShareCallback likePresenter;
    private DynamicActionCallback host;
    ReplyInputCallback view;
    DynamicDetailContentView detailView;
    /**
     * Starts as an empty model; DetailLoadCallback replaces it with each page's result, carrying
     * the first page's dynamic forward.
     */
    DynamicDetailModel detailModel;
    /**
     * Read once from the "circle_id" extra; its default 0 makes sendPv skip every event.
     */
    private int circleId;//圈子id

    public DynamicDetailPresenter(DynamicDetailActivity activity,
                                  ImagePickerView imagePicker){
        // The activity fills every role here: action and reply host, intent source, state view and
        // detail view.
        this.actionPresenter = new DynamicActionPresenter(activity, activity);
        this.contentPresenter = new ReplyPublishPresenter(activity, activity, imagePicker);
        this.likePresenter = new DynamicLikePresenter(activity);
        this.host = activity;
        this.view = activity;
        this.detailView = activity;
        detailModel = new DynamicDetailModel();
        Intent intent = host.getIntent();
        circleId = intent.getIntExtra("circle_id", 0);
    }

    /**
     * Forwards every result to the action presenter and then to the Umeng share API.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        actionPresenter.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(host.getBaseActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Re-requests like states for the loaded dynamic and its comments, only for a logged-in user;
     * unlike DetailLoadCallback it never sends uid 0.
     */
    public void loadLikes(){
        if(!UserSession.getInstance().isLoggedIn() || detailModel == null)
            return;
        DynamicModel dynamicModel = detailModel.getDynamic();
        List<DynamicAndReplyModel> comments = dynamicModel.getReplies();
        int uid = UserSession.getInstance().loadUserInfo().getUid();
        if (dynamicModel.getuId() == uid) {
            dynamicModel.setOwner(true);
        }
        // The leading 0 requests the dynamic's own like state, which applyLikeState picks out by
        // reply id 0.
        String replyIds = "0,";
        if(comments != null && comments.size() > 0)
            replyIds += DynamicLikePresenter.joinIds(comments);
        //预先加载点赞状态
        DynamicDomain
                .getInstance()
                .getDynamicLikes(dynamicModel.getId(), replyIds, uid, likeCallback);
    }


    /**
     * @param refresh 是否需要刷新
     * @param noCache 是否启用缓存
     */
    public void refresh(boolean refresh, boolean noCache) {
        // A refresh restarts at page 1; otherwise the current pageIndex is loaded again. The
        // refresh flag is also passed as noLoading, so a refresh never shows the loading state.
        if (refresh) {
            pageIndex = 1;
        }
        loadDetail(pageIndex, refresh, noCache);
    }

    /**
     * 加载数据
     * @param pageIndex 分页页码
     * @param noLoading 是否不用显示加载状态
     * @param noCache 是否启用缓存
     */
    public void loadDetail(int pageIndex, boolean noLoading, boolean noCache) {
        // Ignored while a request is in flight, leaving pageIndex unchanged.
        if (loading)
            return;
        this.pageIndex = pageIndex;
        Intent intent = host.getIntent();
        // Returning here leaves loading false, so a later call can still start.
        if(intent == null)
            return ;
        from = intent.getIntExtra("extra_from", 0);
        long dynamicId = intent.getLongExtra("dynamic_id", 0L);
        // A missing extra yields 0, which fails this check and shows the id error instead of
        // requesting.
        if(dynamicId <= 0){
            view.showErrorState("动态ID错误");
            return ;
        }

        // Only a first page with loading allowed shows the loading state; later pages load without
        // it.
        if(pageIndex == 1 && !noLoading)
            view.showLoadingState();
        // Logged-out users are sent as uid 0.
        int uid = (UserSession.getInstance().isLoggedIn()) ? UserSession.getInstance().loadUserInfo().getUid() : 0;
        loading = true;
        DynamicDomain
                .getInstance()
                .getDynamicDetail(pageIndex, dynamicId, uid, noCache, detailCallback);
    }

    @Override
    public void like(boolean commited, int position, long dynamicId, long replyId, int type, View likeBtn, boolean canCancel) {
        // Records one event for liking and another for cancelling, chosen by commited, before
        // delegating.
        sendPv(dynamicId, commited ? "3004014" : "3004015");
        likePresenter.like(commited, position, dynamicId, replyId, type, likeBtn, canCancel);
    }

    @Override
    public void oppose(boolean flag, int position, long dynamicId, long replyId, int type) {
        likePresenter.oppose(flag, position, dynamicId, replyId, type);
    }

    @Override
    public void performAction(int action, long id, boolean needConfirm) {
        sendPv(id, "3004001");
        // With confirmation, the dialog's positive button later calls
        // actionPresenter.performAction with needConfirm true; without it the action runs at once
        // with false.
        if(needConfirm){

            final ConfirmDialog dialog = new ConfirmDialog(host.getBaseActivity());
            dialog.setMessage("确认执行该操作？");
            dialog.setPositiveButton("确定", new ConfirmActionListener(this, action, id));
            dialog.setNegativeButton("取消", new CancelActionListener(this));
            dialog.show();
        }else{
            actionPresenter.performAction(action, id, false);
        }
    }

    @Override
    public void vote(long dynamicId, int groupId, int optionId) {
        // Votes only for a logged-in user; checkLoginOrRedirect handles the other case, and the
        // response reaches VoteCallback.
        if (UserSession.getInstance().checkLoginOrRedirect(ResourceUtils
                .getContext())) {
            String ucTiket = UserSession.getInstance().loadUserInfo().getUc_ticket();
            DynamicDomain
                    .getInstance()
                    .getVoteGroup(dynamicId, groupId, optionId, ucTiket, new VoteCallback(this));
        }
    }

    @Override
    public void deleteDynamic(final long id) {
        sendPv(id, "3004008");
        // Deletion always asks first; only DeleteConfirmListener sends the request.
        final ConfirmDialog dialog = new ConfirmDialog(host.getBaseActivity());
        dialog.setMessage("确认执行该操作？");
        dialog.setPositiveButton("确定", new DeleteConfirmListener(this, id));
        dialog.setNegativeButton("取消", new CancelDeleteListener(this));
        dialog.show();
    }

    @Override
    public void share(DynamicActionCallback actionCallback, View anchor, ShareEntity shareData) {
        // Sharing does nothing until a dynamic has loaded.
        if(detailModel != null && detailModel.getDynamic() != null){
            long dynamicId = detailModel.getDynamic().getId();
            sendPv(dynamicId, "3004002");
            ShareEntity entity = new ShareEntity();
            entity.setId(dynamicId);
            List<DynamicModel.Content> rbody = detailModel.getDynamic().getContentList();
            // Each text block overwrites the text, so the last one wins, while only the first
            // image URL is kept. Example: blocks text a, image u1, text b, image u2 give text b
            // and image u1.
            for (DynamicModel.Content body: rbody) {
                if(body.getType() == 0)
                    entity.setText(body.getDes());
                else if(body.getType() == 1 && TextUtils.isEmpty(entity.getImageUrl())){
                    entity.setImageUrl(body.getUrl());
                }
            }
            entity.setTitle("车主社区");
            // Ensures the text is an empty string rather than null when the dynamic has no text
            // block.
            if(TextUtils.isEmpty(entity.getText()))
                entity.setText("");
            entity.setTargetUrl(String.format("http://share.example/share/%d.html", dynamicId));
            this.actionPresenter.share(actionCallback, anchor, entity);
        }
    }

    @Override
    public void setInitialIds(long dynamicId, long replyId) {
        contentPresenter.setInitialIds(dynamicId, replyId);
    }

    @Override
    public void loadDraft(int replyType, long replyTargetId) {
        contentPresenter.loadDraft(replyType, replyTargetId);
    }

    @Override
    public void reset(boolean resetText) {
        contentPresenter.reset(resetText);
    }

    @Override
    public void selectReplyTarget(int dynamicType, long dynamicId, String userName, int reply) {
        contentPresenter.selectReplyTarget(dynamicType, dynamicId, userName, reply);
    }

    @Override
    public void updateSendButton() {
        contentPresenter.updateSendButton();
    }

    @Override
    public void submitReply() {
        // Reply type 1 and all other types record different events, using the dynamic id from the
        // reply presenter before it submits.
        if( getReplyType()==1){
            sendPv(getDynamicId(), "3004016");
        }else{
            sendPv(getDynamicId(), "3004012");
        }
        contentPresenter.submitReply();
    }

    @Override
    public void saveDraftIfNeeded() {
        contentPresenter.saveDraftIfNeeded();
    }

    @Override
    public void saveDraft() {
        contentPresenter.saveDraft();
    }

    @Override
    public void deleteComment(long dynamicId, long replyId, long lastId, int replyPosition, int replyType) {
        // The dialog's lastId becomes the listener's commentId and replyType its level; only the
        // positive button deletes.
        ConfirmDialog confirmDialog = new ConfirmDialog(host.getBaseActivity());
        confirmDialog.setMessage("是否删除该条评论");
        confirmDialog.setPositiveButton("确定", new DeleteCommentListener(this, dynamicId, replyId, lastId, replyPosition, replyType));
        confirmDialog.setNegativeButton("取消", new CancelCommentDeleteListener(this));
        confirmDialog.show();
    }


    @Override
    public long getDynamicId() {
        return contentPresenter.getDynamicId();
    }

    @Override
    public long getReplyToWhoId() {
        return contentPresenter.getReplyToWhoId();
    }

    @Override
    public int getReplyType() {
        return contentPresenter.getReplyType();
    }


    /**
     *
     * @param comments 短评
     */
    void bindComments(List<DynamicAndReplyModel> comments) {
        // Each reply's nested comment list is passed with its reply count to
        // ReplyPublishPresenter.trimComments before rendering.
        for (DynamicAndReplyModel mReply : comments) {
            ReplyPublishPresenter.trimComments(true, mReply.getComments(), mReply.getReplyCount());
        }
    }

    /**
     *
     *  设置点赞状态
     *
     * @param likes 已点赞数据
     * @param dynamic 详情对象
     */
    public static void applyLikeState(List<DynamicLikeModel> likes, DynamicModel dynamic){

        // Reply like states are merged into the comment list first; the loop then copies entries
        // with reply id 0 onto the dynamic itself, a later such entry overriding an earlier one.
        DynamicLikePresenter.mergeLikes(likes, dynamic.getReplies());

        for(int i = 0; i < likes.size(); i++) {
            DynamicLikeModel mLike = likes.get(i);
            if (mLike.getReplyId() == 0) {
                dynamic.setLikeCount(likes.get(i).getLikeCount());
                dynamic.setLike(likes.get(i).isClick());
                dynamic.setOppose(likes.get(i).isOppose());
            }
        }
    }

    public void sendPv(long topicId,String datatpv){
        // Both ids must be positive; otherwise the event is only logged verbosely.
        if(circleId > 0 && topicId > 0){
            HashMap<String, String> paramPV = new HashMap<String, String>();
            paramPV.put("bbs_id", String.valueOf(circleId));
            paramPV.put("topic_id", String.valueOf(topicId));
            this.host.trackEvent(datatpv, paramPV);
        }else{
            LogUtils.logVerbose(TAG, "setPv return");
        }
    }

    public int getCircleId(){
        return circleId;
    }

    /**
     * Returns the extra_from value read by the latest loadDetail, or 0 when the extra is absent.
     */
    public int getFrom(){
        return from;
    }
}
