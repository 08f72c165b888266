/*
 * Runs the screen for writing a post or a question: it gathers text, images, selected circles,
 * votes and an optional location, checks them, and builds the parameters that are sent.
 * onRestoreState reads the launching intent and any draft passed with it for a logged-in user,
 * then applies saved instance state on top. Sending goes through the overridden hooks: prepareData
 * checks the input, getCarrier builds the parameters, and onTotal, onProgress, onSuccess and
 * onFailure react to the upload. A draft is saved when sending starts, rewritten on each progress
 * step and deleted on success. Location results arrive through a weakly held listener that is
 * registered in the constructor and removed in onDestroy.
 */
package com.calbedor.community.presenter.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.activity.dynamic.AhPhotoChooseActivity;
import com.calbedor.community.activity.dynamic.DynamicBigPhotoActivity;
import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.DynamicMultiCircleManagerActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.utils.log.KLog;
import com.calbedor.community.common.view.ConfirmDialog;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.contract2.DynamicEditView;
import com.calbedor.community.helper.BaiduLocationHelper;
import com.calbedor.community.helper.SignInLevelPopup;
import com.calbedor.community.manager.drafts.CacheManager;
import com.calbedor.community.manager.drafts.DynamicCache;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicPublishResultModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRatingsEntity;
import com.calbedor.community.model.model.UserXpEntity;
import com.calbedor.community.model.model.VoteModel;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;
import com.calbedor.community.presenter.dynamic.atom.PublishPresenter;
import com.calbedor.community.presenter.dynamic.atom.SpeechInputPresenter;
import com.calbedor.community.presenter.publish.VotePresenter;
import com.calbedor.community.publish.view.VoteView;
import com.calbedor.community.service.publish.PostDynamicParams;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class DynamicPublishPresenter extends PublishPresenter {
    /**
     * Selected images in display order. Picker results replace the whole list, and
     * isImagesUnchanged compares it with the draft's list index by index.
     */
    private ArrayList<Image> images = new ArrayList<>();
    private Uri imageUri;
    private LoadingDialog loadingDialog;
    /**
     * Whether a location goes with the post. It starts true, toggleLocation flips it, a location
     * error sets it to false and a location success sets it to true. It is saved under the key
     * "useDb".
     */
    private boolean useLocation = true;
    /**
     * The circle taken from the intent, a deep link or saved state. Its id is the circle under
     * which drafts are saved, replaced and deleted.
     */
    private DynamicAndReplyModel.DynamicTag circleTag = new DynamicAndReplyModel.DynamicTag();
    /**
     * True when the screen was opened with a draft. It selects the text of the back dialog's
     * negative button.
     */
    boolean fromDrafts;
    /**
     * The draft last restored or saved. While it is null, hasUnsavedContent only checks whether
     * anything was entered.
     */
    DynamicCache draftCache;
    CacheManager draftManager = new CacheManager();
    /**
     * prepareData requires at least one entry in this list before publishing.
     */
    private ArrayList<DynamicAndReplyModel.DynamicTag> topicTags = new ArrayList<>();// 多圈子选择

    private BaiduLocationHelper.LocationInfo location;
    /**
     * Key of the draft within its circle. It is the opened draft's own key, or the current time in
     * milliseconds for a new post, so later saves rewrite the same entry.
     */
    private String draftKey;

    private int userId;
    ToolBarActivity activity;
    private DynamicEditView publishView;// 发帖view
    private VotePresenter votePresenter;

    public static final int TYPE_QUESTION = 4;
    /**
     * Either TYPE_DYNAMIC or TYPE_QUESTION, set by parseIntent. It is stored as the draft's cache
     * type, and restoreDraft skips a draft whose type differs.
     */
    private int publishType;
    public static final int TYPE_DYNAMIC = 0;

    private WeakLocationListener locationListener;

    private SpeechInputPresenter attachmentPresenter;

    public DynamicPublishPresenter(ToolBarActivity activity, DynamicEditView publishView, VoteView voteView) {
        super(activity);
        this.activity = activity;
        this.publishView = publishView;
        this.votePresenter = new VotePresenter(voteView, activity);
        this.attachmentPresenter = new SpeechInputPresenter(activity, publishView);
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(false);
        this.locationListener = new WeakLocationListener(this);
        // Kept in a field so the same instance can be removed again in onDestroy.
        BaiduLocationHelper.getInstance().addListener(locationListener);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Only a logged-in user gets the user id, intent parsing and draft restore. Saved state is
        // applied in every case, and because it comes after restoreDraft, its images and topics
        // replace the draft's.
        if (UserSession.getInstance().checkLoginOrRedirect(activity.getBaseActivity())) {
            userId = UserSession.getInstance().loadUserInfo().getUid();
            draftManager.setUserId(userId);
            parseIntent();
            restoreDraft();
        }
        onNewIntent(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Images are redrawn on every resume so that lists returned by the picker or the preview
        // are shown. Locating restarts only while location is enabled.
        publishView.showImages(images);
        if (useLocation) {
            locate();
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed before location stops, so no later callback reaches this
        // destroyed presenter.
        BaiduLocationHelper.getInstance().removeListener(locationListener);
        BaiduLocationHelper.getInstance().stopLocation();
        super.onDestroy();
        attachmentPresenter.onDestroy();
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // These keys must match the ones read back in onNewIntent.
        outState.putSerializable("images", images);
        outState.putSerializable("selected_topic", topicTags);
        outState.putParcelable("uri", imageUri);
        outState.putBoolean("useDb", useLocation);
        outState.putInt("bbs_id", circleTag.getTagId());
        outState.putString("bbs_name", circleTag.getTagName());
        outState.putInt("uid", userId);
        outState.putBoolean("from_drafts", fromDrafts);
        votePresenter.onSaveState(outState);
    }

    @Override
    public void onNewIntent(Bundle savedInstanceState) {
        super.onNewIntent(savedInstanceState);
        // The Bundle is null on a first start, and then nothing is restored.
        if (savedInstanceState != null) {
            ArrayList<Image> savedImages = (ArrayList<Image>) savedInstanceState.getSerializable("images");
            if (savedImages != null) {
                images = savedImages;
            }
            ArrayList<DynamicAndReplyModel.DynamicTag> selectedTopic = (ArrayList<DynamicAndReplyModel.DynamicTag>) savedInstanceState
                    .getSerializable("selected_topic");
            if (selectedTopic != null) {
                topicTags = selectedTopic;
            }
            imageUri = savedInstanceState.getParcelable("uri");
            useLocation = savedInstanceState.getBoolean("useDb");
            int bbsId = savedInstanceState.getInt("bbs_id");
            String bbsName = savedInstanceState.getString("bbs_name");
            // If the keys are absent, the circle is rebuilt from the Bundle defaults, id 0 and a
            // null name.
            circleTag = new DynamicAndReplyModel.DynamicTag(bbsId, bbsName);
            userId = savedInstanceState.getInt("uid");
            publishView.showImages(images);
            publishView.showSelectedCircles(topicTags);
            fromDrafts = savedInstanceState.getBoolean("from_drafts");
            if (votePresenter != null) {
                votePresenter.onNewIntent(savedInstanceState);
                ArrayList<VoteModel> voteModels = votePresenter.getVoteModels();
                // Counts only the vote items shown to the user, skipping an item whose id is -100
                // or whose content is empty. For example, items (1, "a"), (2, "") and (-100, "b")
                // give a count of 1.
                int size = 0;
                for (int i = 0; i < voteModels.size(); i++) {
                    VoteModel voteModel = voteModels.get(i);
                    if (voteModel.getVoteItemId() == -100 || TextUtils.isEmpty(voteModel.getVoteContent())) {
                        continue;
                    }
                    size++;
                }
                publishView.showVoteCount(size);
            }
        }
    }

    /**
     * Reloads the uid, for example after a login, so that drafts are stored for the current user.
     */
    public void refreshUserId() {
        userId = UserSession.getInstance().loadUserInfo().getUid();
        draftManager.setUserId(userId);
    }

    public void closeActivity() {
        activity.finish();
    }

    @Override
    public boolean prepareData() {
        KLog.info("publish", "verifyParams");
        if (publishView.getIntent() != null) { // 发帖页入口
            if (!UserSession.getInstance().checkLoginOrRedirect(activity)) {
                ToastUtils.showOrServerError("请先登录");
                return false;
            } else if (TextUtils.isEmpty(publishView.getContent()) && images.size() == 0) {
                ToastUtils.showOrServerError("请输入内容或添加图片");
                return false;
            } else if (topicTags == null || topicTags.size() == 0) {
                ToastUtils.showResource(R.string.dynamic_multi_circle_at_least_one);
                publishView.updateAddCircleButton(2);
                return false;
            } else if (votePresenter.hasVoteContent() && !votePresenter.checkVoteCount()) {
                return false;
            }

            return true;
        }
        // Without an intent, publishing never goes ahead.
        return false;
    }

    @Override
    public MediaItem getCarrier() {
        KLog.info("publish", "getParams");
        int circle_id = publishView.getIntent().getIntExtra("circle_id", 0);
        PostDynamicParams params = null;
        UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
        if (userInfo != null) {
            params = new PostDynamicParams();
            params.setType(userInfo.getUid());
            params.setTitle(userInfo.getUc_ticket());
            params.setBbsId(circle_id);
            params.setContent(publishView.getContent());
            params.setImages(images);
            // The location is passed only while it is enabled; otherwise buildLbsJson receives
            // null.
            params.setLbsJson(buildLbsJson(useLocation ? location : null));
            params.setTags(topicTags);
            params.setType2(publishType);
            // Votes are attached only when vote content exists.
            if (votePresenter.hasVoteContent()) {
                params.setVotes(votePresenter.getVoteModels());
            }
        }
        return params;
    }

    @Override
    public void onTotal(int mode) {
        loadingDialog.setMessage("发布中");
        loadingDialog.show();
        KLog.info("publish", "onPublishStart");

        KLog.info("publish", "saveDrafts");
        saveDrafts();
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        // Each progress step rewrites the same circle and key with the draft saved in onTotal.
        if (draftCache != null) {
            KLog.info("publish", "onPublishPhoto (" + progress + ") saveDrafts");
            draftManager.saveAndReplace(circleTag.getTagId(), draftKey, draftCache, new DraftReplaceTypeToken(this).getType());
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast without a check, so a result of any other type throws a
        // ClassCastException.
        DynamicPublishResultModel resultModel = (DynamicPublishResultModel) result;

        Bundle bundle = new Bundle();
        bundle.putSerializable("enum_page_from", Constants.PageFrom.dyPublish);
        bundle.putLong("dynamic_id", resultModel.getTopic_id());
        bundle.putInt("extra_from", DynamicDetailActivity.defaultSortType);
        // Opens the detail page of the new post before the draft is removed and this screen
        // closes.
        activity.openPageWithBundle(DynamicDetailActivity.class, bundle);

        KLog.info("publish", "onPublishSuccess delete drafts");
        // The draft is deleted only on success. On failure it stays, and onFailure only
        // dismisses the dialog.
        draftManager.delete(circleTag.getTagId(), draftKey, new DraftDeleteTypeToken(this).getType());

        UserXpEntity userXp = resultModel.getUser_xp();
        if (userXp != null) {
            if (userXp.isUpgraded()) {
                // 升级了，显示升级弹框
                SignInLevelPopup.showLevel(userXp.getLevel(), userXp.getTips());
            } else {
                // 没有升级，toast提示经验值
                ToastUtils.showOrServerError(Html.fromHtml(activity.getString(R.string.toast_send_success_with_xp, resultModel.getUser_xp()
                        .getTips())));
            }

            // 更新等级在本地
            updateUserRatings(userXp);
        }
        // The dialog is dismissed, then the activity finishes, after the level or experience
        // feedback is shown.
        loadingDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        // The draft saved in onTotal remains, so the user can retry or reopen it.
        loadingDialog.dismiss();
        KLog.error("publish", message);
        ToastUtils.showOrServerError("发送失败,请重试");
    }

    /**
     * When there is unsaved content, asks whether to save. The positive button saves the draft and
     * exits, and the negative button's text depends on fromDrafts. With nothing unsaved, the
     * screen simply closes.
     */
    public void onBackPressed() {
        activity.trackPageView("3006001");
        if (hasUnsavedContent()) {
            int tips = fromDrafts ? R.string.delete_save : R.string.not_save;
            ConfirmDialog confirmDialog = new ConfirmDialog(activity).setMessage(R.string.save_draft_or_not).setNegativeButton(activity.getString(tips), new SubmitClickListener(this))
                    .setPositiveButton(activity.getString(R.string.save), new SaveAndExitClickListener(this));
            confirmDialog.setCanceledOnTouchOutside(true);
            confirmDialog.show();
        } else {
            activity.finish();
        }
    }


    public void previewImage(int position) {
        activity.trackPageView("3006008");
        DynamicBigPhotoActivity.start(activity, 100, images, position);
    }

    public void openTopicManager() {
        activity.trackPageView("3006010");
        Bundle bundle = new Bundle();
        bundle.putSerializable(DynamicMultiCircleManagerActivity.SELECTED_TOPIC_LIST_KEY, topicTags);
        activity.openPageForResult(DynamicMultiCircleManagerActivity.class, bundle, 400);
    }

    /**
     * When location is turned on, a cached location is shown at once; without one, a placeholder
     * is shown and locating starts. Turning it off clears the text but keeps the cached location.
     */
    public void toggleLocation() {
        useLocation = !useLocation;
        activity.trackPageView(useLocation ? "3006007" : "3006006");
        if (useLocation) {
            if (location != null) {
                publishView.showLocation(location.getDistrict());
            } else {
                publishView.showLocation("定位中");
                locate();
            }
        } else {
            publishView.showLocation("");
        }
    }

    public void choosePhoto() {
        activity.trackPageView("3006004");
        AhPhotoChooseActivity.start(activity.getBaseActivity(), 9, images, 200);
    }

    public void onTopicResult(int resultCode, Intent data){
        if (resultCode == Activity.RESULT_OK) {
            // The returned list replaces the current circles. A null extra becomes an empty list,
            // so later size checks and views still get a list.
            topicTags = (ArrayList<DynamicAndReplyModel.DynamicTag>) data
                    .getSerializableExtra(DynamicMultiCircleManagerActivity.SELECTED_TOPIC_LIST_KEY);// 返回来的圈子标示符
            if (topicTags == null) {
                topicTags = new ArrayList<>();
            }
            publishView.showSelectedCircles(topicTags);
        }
    }


    public void onImageResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            images = (ArrayList<Image>) data.getSerializableExtra("ImageList");
            publishView.showImages(images);
        }
    }

    public void onChooseImagesResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            images = (ArrayList<Image>) data.getSerializableExtra("ChooseImages");
            publishView.showImages(images);
        }
    }

    public void onVoteResult(int resultCode, Intent data) {
        votePresenter.handleActivityResult(resultCode, data);
    }

    /**
     * Out-of-range positions are ignored. Removal goes by position only; the image argument is not
     * used.
     */
    public void removeImage(int position, Image image) {
        if (images != null && position >= 0 && position < images.size()) {
            images.remove(position);
            publishView.showImages(images);
        }
    }

    public void removeTopic(DynamicAndReplyModel.DynamicTag tag) {
        if (topicTags != null) {
            // The tag is removed according to DynamicTag.equals, and the view is redrawn.
            topicTags.remove(tag);
            publishView.showSelectedCircles(topicTags);
        }
    }

    /**
     * addVote, removeVote and hasVote all delegate to the speech input presenter's listening
     * state.
     */
    public void addVote() {
        attachmentPresenter.startListening();
    }


    public void removeVote() {
        attachmentPresenter.stopListening();
    }

    public boolean hasVote() {
        return attachmentPresenter.isListening();
    }

    public List<VoteModel> getVotes() {
        return votePresenter.getVoteModels();
    }

    public void openVoteInput() {
        votePresenter.openVoteInput();
    }

    public void removeVoteItem(int position) {

        votePresenter.removeVote(position);
    }

    /**
     * Requests a battery-saving location fix; results reach the presenter through
     * locationListener.
     */
    private void locate() {
        BaiduLocationHelper.getInstance().startBatterySavingLocation(
                null);
    }


    /**
     * 还原草稿
     */
    private void restoreDraft() {
        // A draft is restored only when one exists and its cache type matches publishType;
        // otherwise the votes are cleared.
        if (draftCache != null && publishType == draftCache.getCacheType()) {
            images = new ArrayList<Image>();
            List<Image> imagesDrafts = draftCache.getImages();
            for (Image image : imagesDrafts) {
                // Images whose files no longer exist on disk are dropped.
                if (new File(image.getPath()).exists()) {// 判断文件是否存在，添加到集合里再更新UI
                    images.add(image);
                }
            }

            if (topicTags == null) {
                topicTags = new ArrayList<>();
            }

            // 判断重复
            List<DynamicAndReplyModel.DynamicTag> tags = draftCache.getTags();
            for (int tagCount = 0; tagCount < draftCache.getTags().size(); tagCount++) {
                try {
                    boolean isSame = false;
                    for (DynamicAndReplyModel.DynamicTag oldTag : topicTags) {
                        if (oldTag.getTagId() == tags.get(tagCount).getTagId()) {
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        topicTags.add(tags.get(tagCount));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            publishView.showSelectedCircles(topicTags);
            publishView.showImages(images);
            publishView.setContent(draftCache.getText());

            ArrayList<VoteModel> voteModels = draftCache.getVotes();
            votePresenter.setVoteModels(voteModels);
            // Counts the displayed votes with the same rule that onNewIntent uses.
            int size = 0;
            for (int i = 0; i < voteModels.size(); i++) {
                VoteModel voteModel = voteModels.get(i);
                if (voteModel.getVoteItemId() != -100 && !TextUtils.isEmpty(voteModel.getVoteContent())) {
                    size++;
                }
            }
            publishView.showVoteCount(size);
        } else {
            votePresenter.setVoteModels((ArrayList<VoteModel>)null);
        }
        // The title follows publishType, whether or not a draft was restored.
        activity.setTitle(publishType == TYPE_QUESTION ? R.string.question_publish : R.string.dynamic_publish);
    }

    /**
     * 是否有未保存的内容
     *
     * @return 是否有变化
     */
    public boolean hasUnsavedContent() {
        // Without a draft, any text, image or vote counts as unsaved. With a draft, any difference
        // in text, images, circles or votes counts as unsaved.
        if (draftCache == null) { // 草稿为空时，编辑框有内容或者有图片，或者有投票内容，视为有未保存内容
            return !TextUtils.isEmpty(publishView.getContent()) || images.size() != 0 || votePresenter.hasVoteContent();
        } else {
            boolean isTextChanged = !isTextUnchanged(draftCache.getText());
            boolean isImageChanged = !isImagesUnchanged(draftCache.getImages());
            boolean isTopicsChanged = !isTopicsUnchanged(draftCache.getTags());
            boolean isVotesChanged = !votePresenter.isSameVotes(draftCache.getVotes());
            return isTextChanged || isImageChanged || isTopicsChanged || isVotesChanged;
        }

    }

    /**
     * A deep-link action reads the circle and the type from the URI. Any other intent reads them
     * from extras, and the type defaults to TYPE_DYNAMIC.
     */
    private void parseIntent() {
        String circle_name = "";
        int circle_id = 0;

        Intent intent = publishView.getIntent();
        if (intent != null) {
            if ("com.calbedor.community.action_LAUNCH_INNER".equals(intent.getAction())) { // deeplink
                Uri data = intent.getData();
                try {
                    // A missing or non-numeric circle_id leaves the id at 0.
                    circle_id = Integer.parseInt(data.getQueryParameter("circle_id"));
                } catch (Exception e) {
                }
                circle_name = data.getQueryParameter("circle_name");
                if ("/dynamic".equals(data.getPath())) {
                    publishType = TYPE_DYNAMIC; // 发帖进入
                } else if ("/question".equals(data.getPath())) {
                    publishType = TYPE_QUESTION;// 提问进入
                }
            } else { // 其他
                circle_id = intent.getIntExtra("circle_id", 0);
                circle_name = intent.getStringExtra("circle_name");
                publishType = intent.getIntExtra("publish_type", TYPE_DYNAMIC);
            }
        }
        circle_name = circle_name == null ? "" : circle_name;// NPE 空指针保护

        circleTag = new DynamicAndReplyModel.DynamicTag(circle_id, circle_name);


        // The circle is preselected only when both its id is nonzero and its name is non-empty.
        if (circleTag.getTagId() != 0 && !TextUtils.isEmpty(circleTag.getTagName())) {
            topicTags = new ArrayList<>();
            topicTags.add(circleTag);
            publishView.showSelectedCircles(topicTags);// 设置默认圈子
        }

        // The draft comes from the activity's own intent extra "extra_drafts", which also decides
        // fromDrafts and draftKey.
        draftCache = (DynamicCache) activity.getIntent().getParcelableExtra("extra_drafts");
        fromDrafts = draftCache != null;
        if (fromDrafts) {
            draftKey = draftCache.getKey();
        } else {
            draftKey = String.valueOf(System.currentTimeMillis());
        }
    }

    /**
     * Holds the presenter through a WeakReference, so the helper singleton does not keep it alive.
     * Callbacks that arrive after the presenter is collected are ignored.
     */
    static class WeakLocationListener implements BaiduLocationHelper.LocationCallback {
        WeakReference<DynamicPublishPresenter> presenterRef;

        public WeakLocationListener(DynamicPublishPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onLocationSuccess(BaiduLocationHelper.LocationInfo info) {
            DynamicPublishPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // A successful fix turns location back on, even if the user had turned it off.
                presenter.useLocation = true;
                presenter.location = info;
                if (info != null) {
                    presenter.publishView.showLocation(info.getDistrict());
                }
            }
        }

        @Override
        public void onLocationError(String errorInfo) {
            DynamicPublishPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // A failure turns location off, so getCarrier sends no location.
                presenter.useLocation = false;
                presenter.publishView.showLocation("定位失败");
            }
        }
    }

    /**
     * Builds a fresh snapshot of the screen and saves it under the circle id and draftKey. Empty
     * text with vote content is stored as "[投票]", while empty text without votes is left unset.
     * The snapshot becomes draftCache, so later change checks compare against it.
     */
    public void saveDrafts() {
        DynamicCache draftEntity = new DynamicCache();
        String text = publishView.getContent();
        if (!TextUtils.isEmpty(text)) {
            draftEntity.setText(text);
        } else if (votePresenter.hasVoteContent()) {
            draftEntity.setText("[投票]");
        }
        draftEntity.setImages(images);
        draftEntity.setTags(topicTags);
        draftEntity.setVotes(votePresenter.getVoteModels());
        draftEntity.setCacheType(publishType);
        draftManager.save(circleTag.getTagId(), draftKey, draftEntity, new DynamicCacheTypeToken(this).getType());
        draftCache = draftEntity;
    }

    private boolean isTextUnchanged(String oldText) {
        return publishView.getContent().equals(oldText);
    }

    private boolean isTopicsUnchanged(List<DynamicAndReplyModel.DynamicTag> oldTopics) {
        boolean isTopicsUnchanged = true;
        // Compares circles by position and id, so the same circles in another order count as
        // changed. For example, [3, 7] and [7, 3] return false.
        if (oldTopics.size() != topicTags.size()) {
            return false;
        }
        for (int i = 0; i < oldTopics.size(); i++) {
            if (oldTopics.get(i).getTagId() != topicTags.get(i).getTagId()) {
                return false;
            }
        }
        return isTopicsUnchanged;
    }

    /** 比较修改前的图片和修改后的图片是否相同 */
    private boolean isImagesUnchanged(List<Image> oldImages) {
        boolean isImagesUnchanged = true;
        // Images are compared index by index using Image.equals, so reordering also counts as a
        // change.
        if (oldImages.size() != images.size()) {
            return false;
        }
        for (int i = 0; i < oldImages.size(); i++) {
            if (!oldImages.get(i).equals(images.get(i))) {
                return false;
            }
        }
        return isImagesUnchanged;
    }


    /**
     * Writes the new ratings into the stored user info, then posts Event_OnUpdateUserInfoComplete
     * on the default EventBus. Nothing happens if either value is null.
     */
    private void updateUserRatings(UserRatingsEntity userRatings) {
        UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
        if (userInfo != null && userRatings != null) {
            userInfo.setUser_ratings(userRatings);
            UserSession.getInstance().updateUserInfo(userInfo);

            EventBus.getDefault().post(new Event_OnUpdateUserInfoComplete());
        }
    }
}
