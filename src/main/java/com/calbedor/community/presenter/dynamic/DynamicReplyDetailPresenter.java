/*
 * Runs the reply detail page. loadReplyDetail fetches the reply and one page of its comments
 * through DynamicDomain; on page one ReplyDetailCallback also requests the reply's likes, and
 * ReplyLikeCallback merges them in. Reply composition and drafts are delegated to
 * ReplyPublishPresenter, likes to DynamicLikePresenter and sharing to DynamicActionPresenter, all
 * built from the ReplyDetailActivity, which also serves as view and tracking callback. replyDetail
 * holds the first page and later pages are appended to it. Events are sent only after setBbsId and
 * loadReplyDetail have set positive ids.
 */
package com.calbedor.community.presenter.dynamic;

import android.text.TextUtils;
import android.view.View;

import com.calbedor.community.activity.dynamic.ReplyDetailActivity;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.FollowManager;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.common.view.ConfirmDialog;
import com.calbedor.community.contract2.DynamicReplyDetailView;
import com.calbedor.community.contract.dynamic.DynamicMoreCallback;
import com.calbedor.community.contract.dynamic.DynamicPlayerView;
import com.calbedor.community.contract.dynamic.DynamicShareCallback;
import com.calbedor.community.contract.dynamic.ImagePickerView;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.model.DynamicReplyCommentsModel;
import com.calbedor.community.model.model.DynamicReplyDetailModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.presenter.dynamic.atom.DynamicActionPresenter;
import com.calbedor.community.presenter.dynamic.atom.DynamicLikePresenter;
import com.calbedor.community.presenter.dynamic.atom.ReplyPublishPresenter;
import com.calbedor.community.view.ShareEntity;

import java.util.HashMap;
import java.util.List;

/**
 * 帖子回复详情。
 */
public class DynamicReplyDetailPresenter extends BaseComponent implements DynamicShareCallback, DynamicMoreCallback,
	DynamicPlayerView {

	private static final String TAG = "DynamicReplyDetailPresenter";

	private ReplyInputCallback view;
	DynamicPlayerView replyPresenter;
	private DynamicShareCallback likePresenter;
	private DynamicMoreCallback actionPresenter;
	private DynamicActionCallback actionCallback;
	DynamicReplyDetailView detailView;

	DynamicReplyDetailModel replyDetail;
	/**
	 * loading is set when a request starts and cleared on both success and failure. While it is
	 * set, further loadReplyDetail calls are dropped without notice.
	 */
	private boolean loading;
	/**
	 * One like-list callback is created with the presenter and reused for every first-page load.
	 */
	ResultCallback<List<DynamicLikeModel>> likeListCallback = new ReplyLikeCallback(this);
	private int bbsId;
	private long topicId;
	private long replyId;

	public DynamicReplyDetailPresenter(ReplyDetailActivity activity, @android.support.annotation.Nullable ImagePickerView pickerView) {

		this.replyPresenter = new ReplyPublishPresenter(activity, activity, pickerView);
		this.likePresenter = new DynamicLikePresenter(activity);
		this.actionPresenter = new DynamicActionPresenter(activity, activity);
		actionCallback = activity;
		view = activity;
		detailView = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void loadReplyDetail(long topicId, long replyId, int pageSize, int pageIndex) {

		if (loading) return;
		// Both callback paths report to detailView, so it must be set before any request starts.
		if (detailView == null) {
			throw new NullPointerException("getReplyDetail mast set dynamicReplyDetailView");
		}

		// 打点
		this.topicId = topicId;
		// The ids are stored before trackPv, which reads them. bbsId comes from setBbsId.
		this.replyId = replyId;
		// This event is sent only if setBbsId was called earlier with a positive id and topicId is
		// positive; otherwise trackPv only logs.
		trackPv("3005000");

		loading = true;
		DynamicDomain domain = DynamicDomain.getInstance();
		// The domain method takes pageIndex before pageSize, which is the reverse of this method's
		// parameter order.
		domain.getReplyDetail(topicId, replyId, pageIndex, pageSize, new ReplyDetailCallback());
	}

	public void setBbsId(int bbsId) {
		this.bbsId = bbsId;
	}

	@Override
	public void setInitialIds(long dynamicId, long replyId) {
		replyPresenter.setInitialIds(dynamicId, replyId);
	}

	@Override
	public void loadDraft(int targetType, long serialId) {
		replyPresenter.loadDraft(targetType, serialId);
	}

	@Override
	public void reset(boolean deleteDraft) {
		replyPresenter.reset(deleteDraft);
	}

	@Override
	public void selectReplyTarget(int replyType, long toWhoId, String name, int position) {
		replyPresenter.selectReplyTarget(replyType, toWhoId, name, position);
	}

	@Override
	public void updateSendButton() {
		replyPresenter.updateSendButton();
	}

	@Override
	public void submitReply() {
		// The send event is tracked before the reply presenter submits.
		trackPv("3005001");

		// The send event is tracked even if the submit that follows fails.
		replyPresenter.submitReply();
	}

	@Override
	public void saveDraftIfNeeded() {
		replyPresenter.saveDraftIfNeeded();
	}

	@Override
	public void saveDraft() {
		replyPresenter.saveDraft();
	}

	@Override
	public void deleteComment(long dynamicId, long replyId, long commentId, int position, int level) {
		// No comment is deleted here. A confirm dialog is shown, and its positive button forwards
		// the same arguments to replyPresenter.deleteComment through DeleteReplyClickListener.
		ConfirmDialog dialog = new ConfirmDialog(actionCallback.getBaseActivity());
		dialog.setMessage("是否删除该条评论");
		dialog.setPositiveButton("确定", new DeleteReplyClickListener(this, dynamicId, replyId, commentId, position, level));
		dialog.setNegativeButton("取消", new CancelClickListener(this));
		dialog.show();
	}

	@Override
	public void like(boolean isPraised, int position, long dynamicId, long replyId, int topicType, View view, boolean animated) {
		// Liking tracks "3005003" and unliking tracks "3005004" before the request is delegated.
		trackPv(isPraised ? "3005003" : "3005004");
		likePresenter.like(isPraised, position, dynamicId, replyId, topicType, view, animated);
	}

	@Override
	public void oppose(boolean isPraised, int position, long dynamicId, long replyId, int topicType) {
		likePresenter.oppose(isPraised, position, dynamicId, replyId, topicType);
	}

	@Override
	public void performAction(int position, long dynamicOrReplyId, boolean isPraised) {
	}

	@Override
	public void deleteDynamic(long dynamicId) {
	}

	@Override
	public void share(DynamicActionCallback callback, View view, ShareEntity entity) 
	{
		actionPresenter.share(callback, view, entity);
	}

	@Override
	public long getDynamicId() {
		return replyPresenter.getDynamicId();
	}

	@Override
	public long getReplyToWhoId() {
		return replyPresenter.getReplyToWhoId();
	}

	@Override
	public int getReplyType() {
		return replyPresenter.getReplyType();
	}

	public void followUser(final DynamicAndReplyModel model) {

		UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
		if (userInfo != null) {
			// FollowCallback sets the model's followed value to 1 on a true result.
			FollowManager.getInstance().follow(
					model.getuId(),
					userInfo.getUc_ticket(),
					new FollowCallback(this, model));
		}
	}

	public void unfollowUser(final DynamicAndReplyModel model) {

		UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
		if (userInfo != null) {
			// UnfollowCallback sets the model's followed value to 0 on a true result.
			FollowManager.getInstance().unfollow(
					model.getuId(),
					userInfo.getUc_ticket(),
					new UnfollowCallback(this, model));
		}
	}

	public void trackPv(String eventId) {
		// For example, with bbsId 0 nothing is sent and only a log line is written. replyId is not
		// checked and is sent even when it is 0.
		if (bbsId > 0 && topicId > 0L) {

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("bbs_id", String.valueOf(bbsId));
			map.put("topic_id", String.valueOf(topicId));
			map.put("reply_id", String.valueOf(replyId));
			actionCallback.trackEvent(eventId, map);
		} else {
			LogUtils.logVerbose(TAG, "setPv return");
		}
	}

	class ReplyDetailCallback implements ResultCallback<DynamicReplyDetailModel> {
		@Override
		public void onSuccess(DynamicReplyDetailModel dynamicReplyDetailModel) 
		{
			loading = false;

			DynamicReplyCommentsModel comments = dynamicReplyDetailModel.getComments();
			if (comments == null) {
				// With no comments block the empty state is shown and replyDetail is left as it
				// was.
				detailView.showEmptyState();
			} else {
				ReplyPublishPresenter.trimComments(false, comments.getComments(), comments.getComments().size());
				// Page one replaces replyDetail. Any other page is appended to the stored model,
				// so page one must have loaded first.
				if (comments.getPageIndex() == 1) {
					replyDetail = dynamicReplyDetailModel;
					// 第一页
					String dynamicReplyId = String.valueOf(dynamicReplyDetailModel.getReply().getId());
					if (!TextUtils.isEmpty(dynamicReplyId)) {
						// A logged-out user is sent as uid 0.
						int uid = UserSession.getInstance().isLoggedIn() ? UserSession.getInstance().loadUserInfo().getUid() : 0;
						DynamicDomain domain = DynamicDomain.getInstance();
						// ReplyLikeCallback later merges this like list into replyDetail's reply
						// and shows the page again.
						domain.getDynamicLikes(dynamicReplyDetailModel.getReply().getDynamicId(), dynamicReplyId, uid, likeListCallback);
					}
				} else {
					// Only the page index and the comment list of the stored model are updated;
					// the other fields still come from page one.
					replyDetail.getComments().setPageIndex(dynamicReplyDetailModel.getComments().getPageIndex());
					replyDetail.getComments().getComments().addAll(comments.getComments());
				}

				// The view always receives the accumulated model, never just the new page.
				detailView.onReplyDetailLoaded(replyDetail);
			}
		}

		@Override
		public void onFailure(Exception e) {
			loading = false;
			detailView.showEmptyState();
		}
	}
}
