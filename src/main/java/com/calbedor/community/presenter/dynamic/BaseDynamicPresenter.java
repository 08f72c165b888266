/*
 * Turns taps on a dynamic list item into navigation, like requests, page-view tracking and an item
 * menu. Pages open through the activity, which the constructor casts to BaseInitialization. Likes
 * go through a DynamicLikePresenter, and tracking goes through the CircleActionListener, whose
 * page id decides which event id is sent. The menu builds an ActionDialog with a
 * DynamicMenuListener, and followUser and unfollowUser send requests through FollowManager using
 * the session ticket. Subclasses such as DynamicSearchPresenter supply the rest of the
 * DynamicItemView methods.
 */
package com.calbedor.community.presenter.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.ReplyDetailActivity;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.api.FollowManager;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.Constants;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.interfaces.BaseInitialization;
import com.calbedor.community.common.interfaces.CircleActionListener;
import com.calbedor.community.common.view.ActionDialog;
import com.calbedor.community.contract2.DynamicItemView;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.contract.dynamic.DynamicShareCallback;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.presenter.dynamic.atom.DynamicLikePresenter;
import com.calbedor.community.view.BigPhotoViewer;
import com.calbedor.community.view.ShareDialogView;

/**
 *动态presenter基类，实现初始化Activity，封装底层点击事件
 */
public abstract class BaseDynamicPresenter extends BaseComponent implements DynamicItemView {

	protected DynamicShareCallback likePresenter;
	protected CircleActionListener listener;
	ShareDialogView shareDialog;

	public BaseDynamicPresenter(Activity activity, DynamicPraiseCallback callback, CircleActionListener listener) {
		// The activity must also implement BaseInitialization; otherwise this cast throws
		// ClassCastException and no presenter is built.
		initialization = (BaseInitialization) activity;
		this.activity = activity;
		// The like presenter reports to the given praise callback, and every like tap from the
		// item methods goes through it.
		likePresenter = new DynamicLikePresenter(callback);
		this.listener = listener;
	}

	@Override
	public void onAvatarClick(int uid) {
		Bundle data = new Bundle();
		data.putInt("other_user_uid", uid);
		initialization.openPageWithBundle(OtherPersonalCenterActivity.class, data);
		//点击圈子、帖子详情点击头像统计
		listener.trackPageView(listener.getPageId().equals("1004000") ? "1004003" : "3001008");
	}

	@Override
	public void onUserNameClick(int uid) {
		Bundle data = new Bundle();
		data.putInt("other_user_uid", uid);
		initialization.openPageWithBundle(OtherPersonalCenterActivity.class, data);
		//点击圈子、帖子详情点赞列表头像统计
		listener.trackPageView(listener.getPageId().equals("1004000") ? "1004004" : "3001009");
	}

	@Override
	public void onLikeClicked(int position, DynamicAndReplyModel model, int topicType, View view) {
		// The current like state is negated, so tapping an item that is already liked sends an
		// unlike. The animated argument is always true here.
		likePresenter.like(!model.isLike(), position, model.getDynamicId(), model.getReplyId(), topicType, view, true);
	}

	@Override
	public void onReplyClick(DynamicAndReplyModel dynamic, int position) {

		// A null dynamic opens no page and tracks no event.
		if (dynamic != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("position_of_list_item", position);
			bundle.putSerializable("enum_page_from", Constants.PageFrom.dyList);
			bundle.putSerializable("dynamic_entity", dynamic);
			bundle.putLong("dynamic_id", dynamic.getId());
			// This extra is set only on this path; onHotReplyClick opens the same detail page
			// without it.
			bundle.putBoolean("extra_click_reply_btn", true);
			initialization.openPageWithBundle(DynamicDetailActivity.class, bundle);
			//点击圈子、帖子详情回复统计
			listener.trackPageView(listener.getPageId().equals("1004000") ? "1004008" : "3001013");
		}
	}

	@Override
	public void onReplyCountClick(DynamicAndReplyModel dynamic, DynamicAndReplyModel reply, int position) {
		// Only dynamic is checked for null. reply must be non-null because its id is read for the
		// bundle.
		if (dynamic != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("position_of_list_item", position);
			bundle.putSerializable("enum_page_from", Constants.PageFrom.dyList);
			bundle.putInt("extra_from", 2);
			bundle.putSerializable("extra_dynamic", dynamic);
			bundle.putLong("dynamic_id", dynamic.getId());
			bundle.putLong("extra_dynamic_reply", reply.getId());
			initialization.openPageWithBundle(ReplyDetailActivity.class, bundle);
			//点击圈子、帖子详情回复统计
			listener.trackPageView(listener.getPageId().equals("1004000") ? "1004008" : "3001013");
		}
	}

	@Override
	public void onImageClick(View view, DynamicAndReplyModel dynamic, String from, int position) {
		BigPhotoViewer.create(activity, view, BigPhotoViewer.toImages(dynamic.getImgs()), position).show();
		//点击圈子、帖子详情图片放大统计
		listener.trackPageView(listener.getPageId().equals("1004000") ? "1004005" : "3001010");
	}

	@Override
	public void onTagClick(int circleId) {
		Bundle data = new Bundle();
		data.putInt("circle_id", circleId);
		initialization.openPageWithBundle(CircleDynamicsActivity.class, data);
	}

	@Override
	public void onHotReplyClick(DynamicAndReplyModel dynamic, int position) {
		// dynamic is not null-checked here, so callers must pass a non-null model.
		Bundle data = new Bundle();
		data.putInt("position_of_list_item", position);
		data.putSerializable("enum_page_from", Constants.PageFrom.dyList);
		data.putLong("dynamic_id", dynamic.getId());
		initialization.openPageWithBundle(DynamicDetailActivity.class, data);
	}

	@Override
	public void onMenuClick(Context context, final DynamicAndReplyModel dynamic) {
		// A new share dialog is created on every menu tap and replaces the one held in the field.
		shareDialog = new ShareDialogView(activity);

		ActionDialog dialog = new ActionDialog(context);
		// Any nonzero followed value counts as followed.
		final boolean isFollowed = dynamic.getFollowed() == 0 ? false : true;

		UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
		String[] items;
		// The author's own dynamic gets two entries. Other users' dynamics get three, with the
		// follow or unfollow entry first, so entry positions differ between the two cases.
		if (userInfo != null && userInfo.getUid()==dynamic.getuId()) {
			items = new String[]{"分享", "举报"};
		} else {
			items = new String[]{isFollowed ? "取消关注用户" : "关注用户", "分享", "举报"};
		}
		dialog.setItems(items, new DynamicMenuListener(this, isFollowed, dynamic));
		dialog.show();
	}

	public void followUser(final DynamicAndReplyModel model) {

		// With no stored user info, nothing is sent. The result goes to DynamicMenuFollowCallback.
		UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
		if (userInfo != null) {
			FollowManager.getInstance().follow(
					model.getuId(),
					userInfo.getUc_ticket(),
					new DynamicMenuFollowCallback(this, model));
		}
	}

	public void unfollowUser(final DynamicAndReplyModel model) {

		// This mirrors followUser. The request is skipped when no user info is stored, and the
		// result goes to DynamicMenuUnfollowCallback.
		UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
		if (userInfo != null) {
			FollowManager.getInstance().unfollow(
					model.getuId(),
					userInfo.getUc_ticket(),
					new DynamicMenuUnfollowCallback(this, model));
		}
	}
}
