/*
 * Drives the reply composer for one dynamic. It tracks the current target (dynamicId,
 * replyToWhoId, replyType), keeps a per-user draft for each target, and publishes through
 * PublishPresenter, which reports back via onTotal, onSuccess and onFailure. Target fields are
 * zero after reset, and restoreDefaults refills them from the ids given to setInitialIds, so the
 * getters and saveDraft call it first. Loading a draft goes queryDraft, CacheManager.loadAsync,
 * ReplyCacheCallback, then CacheRestoreTask, which writes back into the package-private fields.
 * Comment deletion is separate and ends in ReplyDeleteCallback.
 */
package com.calbedor.community.presenter.dynamic.atom;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.contract.dynamic.DynamicCommentView;
import com.calbedor.community.contract.dynamic.DynamicPlayerView;
import com.calbedor.community.contract.dynamic.ImagePickerView;
import com.calbedor.community.manager.drafts.CacheManager;
import com.calbedor.community.manager.drafts.ReplyCache;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.service.publish.PublishTopicRequest;

import java.util.ArrayList;
import java.util.List;

public class ReplyPublishPresenter extends PublishPresenter implements DynamicPlayerView {

    /**
     * Reply type 1, a top-level comment; only this type leaves the input enabled, and only this
     * draft mode is saved by saveDraftIfNeeded.
     */
    private static final int DEFAULT_MODE = 1;

    BaseActivity activity;
    long initDynamicId;

    private int replyType;  //1评论、2回复、3评论内回复
    private int position;   //评论或回复时的下标
    private int extra;      //更多评论总数
    /**
     * Either 1 or 2, set by setInitialIds; it is the fallback replyType and picks the branch in
     * onSuccess.
     */
    private int replyMode;
    private int draftMode = DEFAULT_MODE;
    private String content;
    private String ucTicket;
    private LoadingDialog loadingDialog;
    /**
     * submitting blocks a second publish and requesting blocks a second delete until the current
     * one ends.
     */
    private boolean submitting;
    private boolean requesting;
    private long initReplyToId;

    /**
     * Draft last restored by CacheRestoreTask; saveDraft deletes it when the input is emptied for
     * that same target.
     */
    ReplyCache draftCache;
    DynamicCommentView view;
    ImagePickerView imageSource;
    long dynamicId;
    long replyToWhoId; //rootId


    public ReplyPublishPresenter(BaseActivity activity, DynamicCommentView view, @Nullable ImagePickerView imageSource) {
        super(activity);

        this.activity = activity;
        this.view = view;
        this.imageSource = imageSource;
        loadingDialog = new LoadingDialog(activity);
        // Not cancelable, so while publishing only onSuccess or onFailure close it.
        loadingDialog.setCancelable(false);
    }

    public ReplyPublishPresenter(BaseActivity activity, DynamicCommentView view) {
        this(activity, view, null);
    }

    @Override
    public void setInitialIds(long dynamicId, long replyToWhoId) {
        //动态的发帖id
        this.initDynamicId = dynamicId;
        //该条回复被点击时的发帖id,不设置则表回复动态
        if (replyToWhoId > 0) {
            // Example: setInitialIds(42, 7) gives mode 2 with initReplyToId 7, while
            // setInitialIds(42, 0) gives mode 1.
            replyMode = 2;
            this.initReplyToId = replyToWhoId;
        } else {
            replyMode = 1;
        }
    }

    @Override
    public long getDynamicId() {
        // Each getter refills zeroed target fields first, so reading has a side effect on state.
        restoreDefaults();
        return dynamicId;
    }

    @Override
    public long getReplyToWhoId() {
        restoreDefaults();
        return replyToWhoId;
    }

    @Override
    public int getReplyType() {
        restoreDefaults();
        return replyType;
    }

    @Override
    public void reset(boolean resetText) {
        // Saved before anything is cleared, so the text is stored under the current target;
        // clearing the text first would make saveDraft see empty input and delete that draft.
        saveDraft();
        if (resetText) {
            view.setReplyText("");
        }
        // Zeroed target fields get refilled from the initial ids by the next restoreDefaults.
        replyType = replyMode;
        dynamicId = 0;
        replyToWhoId = 0;
        position = 0;
        view.setInputEnabled(replyType == DEFAULT_MODE);
    }

    @Override
    public void selectReplyTarget(int replyTargetType, long replyTargetId, String replyUsername,
                                  int replyIndex) {
        // When the login check fails, nothing changes.
        if (!UserSession.getInstance().checkLoginOrRedirectClearTop(activity)) {
            return;
        }

        // Stores the previous target's draft and clears the input before switching.
        this.reset(true);
        UserInfoModel userInfoModel = UserSession.getInstance().loadUserInfo();
        ucTicket = userInfoModel.getUc_ticket();

        replyType = replyTargetType;
        // Input is enabled only for type 1. Types 2 and 3 show the answered user as the hint and
        // keep replyIndex (say 4) for onSuccess.
        view.setInputEnabled(replyTargetType == DEFAULT_MODE);
        switch (replyTargetType) {
            case 1: {
                view.showReplyEditor();
                break;
            }
            case 2:
            case 3: {
                view.setReplyHint(replyUsername);
                position = replyIndex;
                break;
            }
        }
        // Restores this target's draft, if any, asynchronously.
        loadDraft(replyTargetType, replyTargetId);
    }

    @Override
    public void updateSendButton() {
        String text = view.getReplyText();

        List<Image> images = null;
        if (imageSource != null) {
            images = imageSource.getImages();
        }
        // && binds tighter than ||, so the button is enabled by any text, or with no text by at
        // least one image.
        view.setSendEnabled(!TextUtils.isEmpty(text) || images != null && images.size() > 0);
    }

    @Override
    public MediaItem getCarrier() {
        return buildPublishRequest();
    }

    @Override
    public void loadDraft(int replyType, long replyTargetId) {
        // Keyed by initDynamicId, not the current dynamicId; the callback keeps replyTargetId so
        // CacheRestoreTask can reject a draft for a different target.
        queryDraft(replyType, initDynamicId, replyTargetId,
                new ReplyCacheCallback(this, replyTargetId));
    }

    @Override
    public boolean prepareData() {
        // The ticket is loaded on first use; a failed login check stops publishing.
        if (ucTicket == null) {
            boolean ab = UserSession.getInstance().checkLoginOrRedirect(activity);
            if (!ab) {
                ToastUtils.showCustom("请先登录");
                return false;
            }
            UserInfoModel userInfoModel = UserSession.getInstance().loadUserInfo();
            ucTicket = userInfoModel.getUc_ticket();
        }
        // The text captured here is what buildPublishRequest sends, so prepareData has to run
        // first.
        content = view.getReplyText();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showCustom("请输入回复内容");
            return false;
        }
        return true;
    }

    public PublishTopicRequest buildPublishRequest() {
        PublishTopicRequest request = new PublishTopicRequest();
        UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
        // Without user info the request is null.
        if (userInfo != null) {
            List<Image> images = new ArrayList<>();
            if (imageSource != null) {
                images = imageSource.getImages();
            }
            // The title field carries the login ticket; topic and post ids are the current target.
            request.setTitle(userInfo.getUc_ticket());
            request.setTopicId(dynamicId);
            request.setPostId(replyToWhoId);
            request.setContent(content);
            request.setImages(images);
        } else {
            request = null;
        }

        return request;
    }

    /**
     * submitting keeps submitReply from publishing while this request is in flight. It is cleared on
     * both success and failure.
     */
    @Override
    public void onTotal(int replyType) {
        submitting = true;
        view.setLoading(false);
        // Zeroed target fields are refilled before the publish reads them.
        restoreDefaults();

        loadingDialog.setMessage("发布中");
        loadingDialog.show();
    }

    @Override
    public void onSuccess(Object result) {
        loadingDialog.dismiss();
        view.setLoading(true);
        submitting = false;
        if (result != null) {
            DynamicAndReplyModel data2 = (DynamicAndReplyModel) result;

            // Re-derives replyMode from the result: a positive pid gives mode 2, otherwise 1, and
            // that mode picks the branch below.
            setInitialIds(data2.getDynamicId(), data2.getPid());

            // reset below returns the type and position to the defaults, so the sent ones are kept.
            int sentType = replyType;
            int sentPosition = position;
            view.setReplyText("");
            reset(true);
            // True when the reply is addressed to its own author.
            boolean isOwner = data2.getToUId() == data2.getuId();

            //回复楼主，而不是别人的回复
            data2.setToCommentUser(data2.getPid() != data2.getRootReplyId() && !isOwner);
            data2.parseCommentSpanned();
            data2.parseData();
            data2.setUserRatings(data2.getUserXp());
            // Example: a type 3 reply sent at index 5 whose result has pid 0 reaches case 1 and
            // reports (3, data, 5); a type 1 comment reports position 0.
            switch (replyMode) {
                case 1: {
                    view.onReplySent(sentType, data2,
                            sentType == 1 ? 0 : sentPosition, true);

                    if (imageSource != null) {
                        imageSource.close();
                    }
                    break;
                }
                case 2: {
                    // Here replyType is what reset just set, namely replyMode, so 2, and the
                    // position is 0.
                    view.onReplySent(replyType, data2, 0, true);
                    break;
                }
                case 3: {
                    data2.setToCommentUser(true);
                    break;
                }

            }
        }
    }

    @Override
    public void onFailure(String message) {
        loadingDialog.dismiss();
        view.setLoading(true);
        submitting = false;

        ToastUtils.showCustom(message);
    }

    @Override
    public void submitReply() {
        // A tap during an ongoing publish is ignored.
        if (!submitting) {
            restoreDefaults();
            bindPublishService();
        }
    }

    @Override
    public void deleteComment(long dynamicId, long pid, long replyToWhoId, int position,
                             int extraCountValue) {
        // A second delete is ignored while one is in flight.
        if (requesting) {
            return;
        }

        boolean ab = UserSession.getInstance().checkLoginOrRedirect(activity);
        if (!ab) {
            return;
        }
        UserInfoModel userInfoModel = UserSession.getInstance().loadUserInfo();
        ucTicket = userInfoModel.getUc_ticket();

        requesting = true;
        // Stored for ReplyDeleteCallback; it also becomes the current reply target that later
        // drafts are keyed by.
        this.replyToWhoId = replyToWhoId;
        this.position = position;
        extra = extraCountValue;
        DynamicDomain.getInstance().deleteReply(dynamicId, pid, replyToWhoId, ucTicket,
                new ReplyDeleteCallback());
    }

    @Override
    public void saveDraftIfNeeded() {
        if (UserSession.getInstance().isLoggedIn()) {
            restoreDefaults();

            int ucTicket = UserSession.getInstance().loadUserInfo().getUid();
            CacheManager cache = new CacheManager(ucTicket);
            // Only draft mode 1 saves here.
            if (draftMode == DEFAULT_MODE) {
                //评论
                saveDraft();
            }
        }
    }

    @Override
    public void saveDraft() {
        restoreDefaults();

        UserInfoModel userInfoModel = UserSession.getInstance().loadUserInfo();
        if (userInfoModel != null) {
            CacheManager cache = new CacheManager(userInfoModel.getUid());
            String text = view.getReplyText();

            List<Image> images = new ArrayList<>();
            if (imageSource != null) {
                images = imageSource.getImages();
            }

            // With empty text and no images, the stored draft is deleted only when the restored
            // draft belongs to this same dynamic and target, so another target's draft is left
            // alone.
            if (TextUtils.isEmpty(text) && images.size() == 0) {
                if (draftCache != null && draftCache.getDynamicId() == dynamicId
                        && draftCache.getReplyToWhoId() == replyToWhoId) {
                    cache.deleteCache(draftCache);
                }
            } else {
                ReplyCache replyCache = new ReplyCache();
                replyCache.setDynamicId(dynamicId);
                replyCache.setReplyToWhoId(replyToWhoId);
                replyCache.setReplyType(getReplyType());
                replyCache.setText(text);
                replyCache.setImages(images);

                // Example: dynamicId 42 with replyToWhoId 7 is stored under 42 and "_7", the key
                // queryDraft reads when loading target 7 of dynamic 42.
                cache.save(dynamicId, "_" + replyToWhoId, replyCache,
                        new DraftUpdateTypeToken(this).getType()
                );
            }
        }
    }

    private void queryDraft(int replyType, long dynamicId, long replyTargetId,
                            CacheManager.OnCacheLoadedListener<ReplyCache> listener) {
        // When logged out, the listener gets null at once, and CacheRestoreTask then falls back to
        // the initial ids and clears the input.
        if (UserSession.getInstance().checkLoginOrRedirect(activity)) {
            UserInfoModel userInfoModel = UserSession.getInstance().loadUserInfo();
            CacheManager cache = new CacheManager(userInfoModel.getUid());
            cache.loadAsync(dynamicId, "_" + replyTargetId,
                    new DraftLoadTypeToken(this).getType(), listener
            );
        } else {
            listener.onCacheLoaded(null);
        }
    }

    private void deleteDraft(long replyTargetId, int replyType) {
        view.setReplyText("");
        if (imageSource != null) {
            imageSource.close();
        }

        if (UserSession.getInstance().isLoggedIn()) {
            UserInfoModel userInfoModel = UserSession.getInstance().loadUserInfo();
            CacheManager cache = new CacheManager(userInfoModel.getUid());
            cache.delete(replyTargetId, "_" + replyType,
                    new DraftDeleteTypeToken(this).getType()
            );
        }
    }

    private void restoreDefaults() {
        // Only zero fields are refilled. After reset, dynamicId 0 becomes initDynamicId, while a
        // non-zero value stays.
        if (replyType == 0) {
            replyType = replyMode;
        }
        if (dynamicId == 0) {
            dynamicId = initDynamicId;
        }
        if (replyToWhoId == 0) {
            replyToWhoId = initReplyToId;
        }
    }

    public static void trimComments(boolean onlyMaster, List<DynamicAndReplyModel> comments,
                                    int extra) {
        // A null list leaves nothing to do.
        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                DynamicAndReplyModel r = comments.get(i);
                // A reply is marked as addressed to a commenter when it answers a reply other than
                // the root and is not aimed at its own author.
                boolean toParent = r.getPid() != r.getRootReplyId();
                boolean isAuthor = r.getToUId() == r.getuId();
                r.setToCommentUser(toParent && !isAuthor);
            }
            // Example: 5 comments with extra 8 keep indexes 0 to 2 plus the placeholder, giving 4
            // items. With only 2 comments nothing is removed, but the placeholder is still added.
            if (onlyMaster && extra > 3) {
                // Walking from the end removes the last item while more than three remain, so the
                // first three are kept.
                for (int i = comments.size() - 1; i >= 0; i--) {
                    if (comments.size() > 3) {
                        comments.remove(i);
                    }
                }
                DynamicAndReplyModel more = new DynamicAndReplyModel();
                more.setContent("查看更多评论");
                // Id -1 marks the see-more placeholder row.
                more.setId(-1);
                comments.add(more);
            }
        }
    }

    /**
     * As an inner class it reads the replyToWhoId, position and extra that deleteComment stored.
     */
    class ReplyDeleteCallback implements ResultCallback<Integer> {

        @Override
        public void onSuccess(Integer count) {
            requesting = false;
            // The first argument is true when deleteComment was given a non-zero replyToWhoId.
            view.onCommentDeleted(replyToWhoId != 0L, position, extra);
        }

        @Override
        public void onFailure(Exception e) {
            // Cleared before any toast so that a new delete can start after an error.
            requesting = false;
            if (e instanceof AhNetException) {
                AhNetException netException = (AhNetException) e;
                if (netException.getCode() == 160002) {
                    ToastUtils.showCustom(netException.getMessage());
                    return;
                }
            }
            ToastUtils.showCustom(e.getMessage());
        }

    }

}
