/*
 * Drives the post editor: it restores editor state from a draft or from launch extras, tracks the
 * tags, images and vote options picked in other screens, validates the view's entity list and
 * sends it through a bound publishing service. Type 1 entities carry an image, type 4 entities
 * carry votes, and the entity at index 0 is validated as the title. onCreate binds
 * PostPublishService, whose connection sets publisher; submit then runs prepareData, saveDraft and
 * publisher.publish, and progress and the result return through PublishResultCallback. Drafts are
 * stored under circleId and draftKey and deleted only after a successful send.
 */
package com.calbedor.community.presenter.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.activity.dynamic.AhPhotoChooseActivity;
import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.DynamicMultiCircleManagerActivity;
import com.calbedor.community.activity.posts.VoteActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.entity.PublishEntity;
import com.calbedor.community.entity.PublishRequest;
import com.calbedor.community.helper.BaiduLocationHelper;
import com.calbedor.community.helper.SignInLevelPopup;
import com.calbedor.community.manager.ImageCompressor;
import com.calbedor.community.manager.drafts.CacheManager;
import com.calbedor.community.manager.drafts.PostsCache;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicPublishResultModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRatingsEntity;
import com.calbedor.community.model.model.UserXpEntity;
import com.calbedor.community.model.model.VoteModel;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;
import com.calbedor.community.presenter.dynamic.atom.PublishPresenter;
import com.calbedor.community.data.PublishContracts;
import com.calbedor.community.publish.view.PublishView;
import com.calbedor.community.service.publish.PostPublishService;
import com.calbedor.community.service.publish.PublishService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class DynamicPublishPresenter extends BaseComponent implements PublishContracts.Callback<DynamicPublishResultModel>, PublishContracts.PublishStatus {

    PublishView view;

    /**
     * Last fix delivered by LocationListener; null until one arrives, and passed to buildLbsJson
     * unchanged.
     */
    private BaiduLocationHelper.LocationInfo location;

    LoadingDialog sendDialog;
    /**
     * Created for each image pick and nulled in onDestroy; the compress handler checks it before
     * touching it.
     */
    LoadingDialog compressDialog;
    /**
     * Part of the draft storage address together with draftKey; read from circle_id, 0 when
     * absent.
     */
    int circleId = 0;
    private boolean fromDraft;

    private ArrayList<DynamicAndReplyModel.DynamicTag> tags;
    /**
     * Images placed in the editor, handed to the picker as its current selection and trimmed by
     * removeImages and removeEntity.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private ArrayList<VoteModel> votes;
    /**
     * One request object reused across submits; prepareData refills it and getCarrier returns this
     * same instance.
     */
    private PublishRequest requestBuilder = new PublishRequest();

    private boolean anonymous;
    /**
     * Starts true, so onPause requests a location unless the user switched it off or the last
     * lookup failed.
     */
    private boolean locationEnabled = true;
    private LocationListener locationListener;
    private ImageCompressor imageCompressor;
    /**
     * Created during construction, so the Handler binds to the constructing thread's looper;
     * shared by the compressor and the delayed ClearProgressTask.
     */
    Handler uiHandler = new CompressProgressHandler(this);

    /**
     * Last draft written by saveDraft; null until then. onSaveState stores it and
     * PublishResultCallback re-saves it during sending.
     */
    PostsCache draftCache;
    CacheManager draftManager;
    String draftKey;
    /**
     * Set only once the service connection is established; submit does nothing while it is null.
     */
    PublishContracts.Publisher publisher;

    private ServiceConnection serviceConnection = new PublishServiceConnection(this);

    PublishService.PublishCallback<DynamicPublishResultModel> publishCallback = new PublishResultCallback(this);

    private ToolBarActivity activity;


    public DynamicPublishPresenter(ToolBarActivity activity, PublishView view) {
        this.activity = activity;
        this.view = view;
        this.tags = new ArrayList<>();
        this.sendDialog = new LoadingDialog(activity);
        this.sendDialog.setCancelable(false);
        this.locationListener = new LocationListener(this);
        BaiduLocationHelper.getInstance().addListener(locationListener);
        this.imageCompressor = new ImageCompressor(this, uiHandler);
        // A stored user is required here, since loadUserInfo() is dereferenced directly; the draft
        // manager is scoped to that uid.
        int uid = UserSession.getInstance().loadUserInfo().getUid();
        this.draftManager = new CacheManager(uid);
    }

    /**
     * Rebuilds editor state either from a saved draft (extra_drafts) or as a fresh post. The draft
     * path refills votes from the type 4 entry and selectedImages from type 1 entries, and reuses
     * the draft's key. The fresh path keys the draft by the current time and adds the optional
     * launch tag. When bundle is null the intent must carry extras, as the bundle is read
     * unconditionally.
     */
    public void restoreFromBundle(Bundle bundle) {
        if (bundle == null) {
            bundle = activity.getIntent().getExtras();
        }

        circleId = bundle.getInt("circle_id", 0);
        PostsCache drafts = bundle.getParcelable("extra_drafts");
        fromDraft = bundle.getBoolean("from_draft");
        DynamicAndReplyModel.DynamicTag tag = bundle.getParcelable("dynamic_tag");
        ArrayList<PublishEntity> entities = null;

        if (drafts != null) {
            entities = drafts.getCacheData();
            // Raw cast: the draft's tag list replaces the empty list set in the constructor.
            tags = (ArrayList) drafts.getTags();
            if (entities != null) {
                for (PublishEntity entity : entities) {
                    if (entity.type == 4) {
                        votes = ((PublishEntity.Vote) entity).getVotes();
                    } else if (entity.type == 1) {
                        PublishEntity.Mixture image = (PublishEntity.Mixture) entity;
                        selectedImages.add(image.image);
                    }
                }
            }
            draftKey = drafts.getKey();
        } else {
            // A fresh post is keyed by the current time in milliseconds, and every later save,
            // delete and saveAndReplace in this session reuses that key.
            draftKey = String.valueOf(System.currentTimeMillis());
            if (tag != null) {
                tags.add(tag);
            }
        }
        // Also reached when a draft has no entity list. It seeds a title entry and an empty body
        // entry; the body's itemId is offset by 11 so the two ids differ even when both clock
        // reads return the same value, e.g. 1000 and 1011.
        if (entities == null) {
            entities = new ArrayList<>();
            PublishEntity.Title title = new PublishEntity.Title();
            title.itemId = System.currentTimeMillis();
            entities.add(title);
            PublishEntity body = new PublishEntity();
            body.itemId = System.currentTimeMillis() + 11;
            entities.add(body);
        }
        view.onEntitiesLoaded(0, 0, entities);
        view.onTagsSelected(tags);
        // votes stays null unless a draft held a type 4 entry, so fresh posts pass true;
        // removeEntity passes true again when the vote entry is deleted.
        view.setLoading(votes == null);
    }

    public void openCircleManager() {
        Bundle bundle = new Bundle();
        // The current tags go to the circle manager under the key that onCircleManagerResult reads
        // back; request code 100 marks the result.
        bundle.putSerializable(DynamicMultiCircleManagerActivity.SELECTED_TOPIC_LIST_KEY, tags);
        activity.openPageForResult(DynamicMultiCircleManagerActivity.class, bundle, 100);
    }

    public void removeTag(DynamicAndReplyModel.DynamicTag item) {
        if (tags != null) {
            tags.remove(item);
            view.onTagsSelected(tags);
        }
    }

    public void onCircleManagerResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            // The returned list replaces the current tags wholesale; a null extra becomes an empty
            // list so later size checks do not fail on null.
            tags = (ArrayList<DynamicAndReplyModel.DynamicTag>) result.getSerializableExtra(DynamicMultiCircleManagerActivity.SELECTED_TOPIC_LIST_KEY);
            if (tags == null) {
                tags = new ArrayList<>();
            }
            view.onTagsSelected(tags);
        }
    }

    /**
     * 显示文本编辑器
     */
    public void addTextBlock() {
        PublishEntity entity = new PublishEntity();
        entity.itemId = System.currentTimeMillis();
        entity.type = 2;
        view.onEntityAdded(entity);
    }


    public void openImagePicker() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ChooseImages", selectedImages);
        // Integer.MAX_VALUE leaves the picker with no practical count limit; request code 200
        // marks the result.
        bundle.putInt("ChooseImagesMaxCount", Integer.MAX_VALUE);
        bundle.putInt("ChooseType", 2);
        activity.openPageForResult(AhPhotoChooseActivity.class, bundle, 200);
    }

    /**
     * Only the RemovedImages extra is used; images dropped during preview leave both the selection
     * and the editor.
     */
    public void onImagePreviewResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<Image> deleted = (ArrayList<Image>) data.getSerializableExtra("RemovedImages");
            if (deleted != null) {
                removeImages(deleted);
            }
        }
    }

    /**
     * Drops the given images from selectedImages (by equals). For each one with a non-null path,
     * it scans the entries from last to first and calls onChooseType for every type 1 entry whose
     * image has the same orignPath. An image with a null orignPath never matches an entry.
     */
    private void removeImages(ArrayList<Image> remove) {
        if (remove != null && remove.size() > 0) {
            selectedImages.removeAll(remove);
            ArrayList<PublishEntity> entities = view.getEntities();
            for (Image img : remove) {
                if (img.getPath() == null)
                    continue;
                for (int index = entities.size() - 1; index >= 0; index--) {
                    PublishEntity entity = entities.get(index);
                    if (entity.type == 1) {
                        if (img.orignPath != null && img.orignPath.equals(((PublishEntity.Mixture) entity).image.orignPath)) {
                            view.onChooseType(index);
                        }
                    }
                }
            }
        }
    }

    public void onImageChooseResult(int activityResult, Intent resultIntent) {
        if (activityResult == Activity.RESULT_OK) {
            ArrayList<Image> images = (ArrayList<Image>) resultIntent.getSerializableExtra("AddedImages");
            ArrayList<Image> removed = (ArrayList<Image>) resultIntent.getSerializableExtra("RemovedImages");
            // The AddedImages extra must be present, as images.size() is read below; compression
            // starts before the dialog exists, and the handler skips messages while compressDialog
            // is null.
            imageCompressor.processImages(images);

            compressDialog = LoadingDialog.create(activity);
            // Shows 1 of N up front, e.g. 1 of 3 for three picked images, until the handler's
            // first progress message replaces it.
            compressDialog.setMessage(ResourceUtils.getString(R.string.compress_progress, 1, images.size()));
            compressDialog.show();
            removeImages(removed);

            // Added images are appended after the removal, so an image listed in both extras ends
            // up selected.
            selectedImages.addAll(images);
        }
    }

    public void openVoteEditor() {
        Bundle bundle = new Bundle();
        // Existing votes, or null when there are none, go out under the key that onVoteResult
        // reads back; request code 300 marks the result.
        bundle.putParcelableArrayList("extra_vote_list", votes);
        activity.openPageForResult(VoteActivity.class, bundle, 300);
    }

    /**
     * Keeps presenter state in step with an entry the view deletes. A vote entry clears all votes,
     * and an image entry removes the first equal image from selectedImages; other types need
     * nothing here.
     */
    public void removeEntity(PublishEntity entity) {
        if (entity.type == 4) {
            this.votes = null;
            view.setLoading(true);
        } else if (entity.type == 1) {
            PublishEntity.Mixture mixture = (PublishEntity.Mixture) entity;
            int index = selectedImages.indexOf(mixture.image);
            if (index > -1) {
                selectedImages.remove(index);
            }
        }
    }

    public void onVoteResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The whole vote list is replaced; it is only validated at submit time, in checkVotes.
            votes = data.getParcelableArrayListExtra("extra_vote_list");
            view.onVotesLoaded(this.votes);
        }
    }

    public void toggleAnonymous() {
        anonymous = !anonymous;
        view.setSubmitEnabled(anonymous);
    }

    public void toggleLocation() {
        locationEnabled = !locationEnabled;

        activity.trackPageView(locationEnabled ? "3006007" : "3006006");

        // Turning location on shows the cached district when a fix exists; otherwise it shows a
        // pending label and requests a new fix, which LocationListener delivers.
        if (locationEnabled) {
            if (location != null) {
                view.setLocationText(location.getDistrict());
            } else {
                view.setLocationText("定位中");
                requestLocation();
            }
        } else {
            view.setLocationText("");
        }
    }

    /**
     * Only runs for a logged-in user. Builds a PostsCache from the view's entities and chooses its
     * preview text: the last type 3 content first, then the first non-empty type 2 content, then a
     * vote marker. Example: entries [type 3 "", type 2 "hi", type 1] give text "hi" and hasPhotos
     * true. The cache is also kept in draftCache.
     */
    public void saveDraft() {
        ArrayList<PublishEntity> entities = view.getEntities();
        if (UserSession.getInstance().isLoggedIn()) {
            PostsCache postsCache = new PostsCache(entities);
            if (entities != null && entities.size() > 0) {
                String text = "";
                String longText = "";
                boolean containsImage = false;
                boolean containsVote = false;
                for (int i = 0; i < entities.size(); i++) {
                    PublishEntity body = entities.get(i);
                    switch (body.type) {
                        case 2:
                            // Only the first non-empty type 2 content is kept; an empty one leaves
                            // the slot open for the next.
                            if (TextUtils.isEmpty(longText)) {
                                longText = body.content;
                            }
                            break;
                        case 3:
                            // Overwritten by each type 3 entry, so the last one counts; if it is
                            // empty, the fallbacks below apply.
                            text = body.content;
                            break;
                        case 1:
                            containsImage = true;
                            break;
                        case 4:
                            containsVote = true;
                            break;
                    }
                }
                if (!TextUtils.isEmpty(text)) {
                    postsCache.setText(text);
                } else if (!TextUtils.isEmpty(longText)) {
                    postsCache.setText(longText);
                } else if (containsVote) {
                    postsCache.setText("[投票]");
                }
                postsCache.setHasPhotos(containsImage);
            }
            postsCache.setTags(tags);
            draftManager.save(circleId, draftKey, postsCache, new SaveDraftTypeToken(this).getType());
            this.draftCache = postsCache;
        }
    }

    /**
     * Uses the same circleId and draftKey as saveDraft, so it targets the draft this session wrote
     * or was opened from.
     */
    public void deleteDraft() {
        if (UserSession.getInstance().loadUserInfo() != null) {
            draftManager.delete(circleId, draftKey, new LoadDraftTypeToken(this).getType());
        }
    }

    /**
     * True when any type 2 or 3 entry has non-empty content, any type 1 or 4 entry exists, or at
     * least one tag is chosen. An editor holding only the empty seeded title and body, with no
     * tags, gives false.
     */
    public boolean hasContent() {

        ArrayList<PublishEntity> entities = view.getEntities();
        for (PublishEntity itemData : entities) {
            if (itemData.type == 2 || itemData.type == 3) {
                if (!TextUtils.isEmpty(itemData.content)) {
                    return true;
                }
            } else if (itemData.type == 1 || itemData.type == 4) {
                return true;
            }
        }
        if (tags != null && tags.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE starts the publish service if needed; PublishServiceConnection sets
        // publisher once connected, and onDestroy unbinds.
        Intent intent = new Intent(activity, PostPublishService.class);
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Refreshes the location on pause unless the user turned it off or the last lookup failed.
        if (locationEnabled) {
            requestLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in the constructor and onCreate before the base teardown.
        BaiduLocationHelper.getInstance().removeListener(locationListener);
        activity.unbindService(serviceConnection);
        compressDialog = null;
        super.onDestroy();
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // These keys match what restoreFromBundle reads. If no draft was saved yet, draftCache is
        // null and restoration takes the fresh-post path with a new key. The launch tag is not
        // saved, so that path sees no tag.
        outState.putInt("circle_id", circleId);
        outState.putParcelable("extra_drafts", draftCache);
        outState.putBoolean("from_draft", fromDraft);
    }

    /**
     * 准备数据
     */
    @Override
    public boolean prepareData() {
        // Checks run in order: login, non-empty entity list, title, tags, at least one image,
        // votes. Each failure returns false, and all but the empty list show a toast;
        // requestBuilder keeps whatever was set before the failing check.
        requestBuilder.clearImages();
        if (!UserSession.getInstance().checkLoginOrRedirect(activity)) {
            ToastUtils.showResource(R.string.no_userinfo_desc);
            return false;
        }
        ArrayList<PublishEntity> entities = view.getEntities();
        if (entities == null || entities.isEmpty()) {
            return false;
        }
        PublishEntity titleEntity = entities.get(0);
        // Index 0 is treated as the title; its content must be non-null, since trim() is called on
        // it.
        if (TextUtils.isEmpty(titleEntity.content.trim())) {
            ToastUtils.showCustom(ResourceUtils.getString(R.string.input_post_title));
            return false;
        }

        // Length is counted on the untrimmed content and must be 6 to 30 inclusive, so 5
        // characters fail and 30 pass.
        int count = titleEntity.content.length();
        if (count < 6 || count > 30) {
            ToastUtils.showCustom(ResourceUtils.getString(R.string.toast_title_lenght));
            return false;
        }
        requestBuilder.setTitle(titleEntity.content);

        if (tags == null || tags.size() == 0) {
            ToastUtils.showResource(R.string.dynamic_multi_circle_at_least_one);
            view.onImageRemoved(2);
            return false;
        }
        requestBuilder.setTags((List) tags);

        if (hasNoImages(entities)) {
            ToastUtils.showCustom(ResourceUtils.getString(R.string.one_image_atleast));
            return false;
        }
        requestBuilder.setEntities(entities);
        // checkVotes returns true when the votes fail validation, which stops the submit.
        if (checkVotes()) {
            return false;
        }

        String lbsJson = PublishPresenter.buildLbsJson(location);
        requestBuilder.setLbsJson(lbsJson);

        return true;
    }

    /**
     * Starts at index 1, so the title slot never counts: [title, text, image] returns false and
     * [title, text] returns true.
     */
    private boolean hasNoImages(ArrayList<PublishEntity> entities) {
        int size = entities.size();
        for (int i = 1; i < size; i++) {
            PublishEntity entity = entities.get(i);
            if (entity.type == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * With no votes at all the check passes. Otherwise at least two options need non-empty
     * content: ["A", "", "B"] counts 2 and passes, while ["A", ""] counts 1 and fails with a
     * toast.
     */
    private boolean checkVotes() {
        if (votes != null) {
            int effectVotes = 0;
            for (VoteModel voteItemData : votes) {
                if (!TextUtils.isEmpty(voteItemData.getVoteContent())) {
                    effectVotes++;
                }
            }

            if (effectVotes < 2) {
                ToastUtils.showResource(R.string.more_than_2_votes);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取载体
     */
    @Override
    public MediaItem getCarrier() {
        // Filled on every call so the request carries the current uid and ticket; without stored
        // user info these fields keep their earlier values.
        UserInfoModel userInfoModel = UserSession.getInstance().loadUserInfo();
        if (userInfoModel != null) {
            requestBuilder.setUid(userInfoModel.getUid());
            requestBuilder.setUcTicket(userInfoModel.getUc_ticket());
        }
        return requestBuilder;
    }

    @Override
    public void onTotal(int total) {
        // Service callbacks update the dialog, and Android views must be touched on the UI thread,
        // so the work is posted there.
        activity.runOnUiThread(new ShowSendingTask(this, total));
    }

    @Override
    public void onSuccess(DynamicPublishResultModel drDetailDataModel) {
        // 动态发送成功
        UserXpEntity userXp = drDetailDataModel.getUser_xp();
        if (userXp != null) {
            // A level-up shows the level popup, otherwise a toast with the XP tips; either way the
            // XP entity is written into the stored user's ratings.
            if (userXp.isUpgraded()) {
                SignInLevelPopup.showLevel(userXp.getLevel(), userXp.getTips());
            } else {
                ToastUtils.showCustom(Html.fromHtml(activity.getString(R.string.toast_send_success_with_xp, drDetailDataModel.getUser_xp().getTips())));
            }
            updateUserRatings(userXp);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("enum_page_from", Constants.PageFrom.dyPublish);
        bundle.putLong("dynamic_id", drDetailDataModel.getTopic_id());
        bundle.putInt("extra_from", DynamicDetailActivity.defaultSortType);
        activity.openPageWithBundle(DynamicDetailActivity.class, bundle);
        // The draft is deleted only after a successful send, with the same circleId and draftKey
        // as saveDraft.
        if (UserSession.getInstance().loadUserInfo() != null) {
            draftManager.delete(circleId, draftKey, new SendSuccessDraftTypeToken(this).getType());
        }
        sendDialog.dismiss();
        // Finishing closes the editor after the detail page has been opened.
        activity.finish();
    }

    @Override
    public void onFailure(String msg) {
        // The draft written by submit stays stored here.
        sendDialog.dismiss();
        ToastUtils.showResource(R.string.sending_failed);
    }

    public void onProgress(int current) {
        activity.runOnUiThread(new UpdateProgressTask(this, current));
    }

    /**
     * Does nothing while the service is unbound (publisher is null). The draft is saved before
     * publishing so it remains if the send fails.
     */
    public void submit() {
        if (prepareData() && publisher != null) {
            saveDraft();
            publisher.publish(0, getCarrier());
        }
    }

    public boolean isFromDraft() {
        return fromDraft;
    }


    private void requestLocation() {
        BaiduLocationHelper.getInstance().startBatterySavingLocation(null);
    }

    /**
     * Writes the ratings into the stored user info and posts Event_OnUpdateUserInfoComplete on the
     * default EventBus.
     */
    private void updateUserRatings(UserRatingsEntity userRatings) {
        UserInfoModel loadUserInfo = UserSession.getInstance().loadUserInfo();
        if (loadUserInfo != null && userRatings != null) {
            loadUserInfo.setUser_ratings(userRatings);
            UserSession.getInstance().updateUserInfo(loadUserInfo);
            EventBus.getDefault().post(new Event_OnUpdateUserInfoComplete());
        }
    }

    /**
     * Holds the presenter through a WeakReference, so this registration with the location helper
     * singleton does not by itself keep the presenter reachable; callbacks arriving after
     * collection do nothing.
     */
    static class LocationListener implements BaiduLocationHelper.LocationCallback {

        WeakReference<DynamicPublishPresenter> presenterRef;

        public LocationListener(DynamicPublishPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onLocationSuccess(BaiduLocationHelper.LocationInfo location) {
            DynamicPublishPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // A fix re-enables location, and the district is shown only for a non-null fix.
                presenter.locationEnabled = true;
                presenter.location = location;
                if (location != null) {
                    presenter.view.setLocationText(location.getDistrict());
                }
            }
        }

        @Override
        public void onLocationError(String errMessage) {
            DynamicPublishPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // A failed lookup disables location, so onPause stops requesting until the user
                // toggles it on again.
                presenter.locationEnabled = false;
                presenter.view.setLocationText("定位失败");
            }
        }
    }

    public static class SendState {
        public static final int STATUS_IDLE = 0;
        public static final int STATUS_PENDING = 1;
        public static final int STATUS_DONE = 2;
    }
}
