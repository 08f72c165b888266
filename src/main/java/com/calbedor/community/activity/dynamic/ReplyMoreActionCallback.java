/*
 * Handles a choice from a reply's more-actions menu by its position. Position 0 follows or
 * unfollows the author after a login check. Position 1 builds a ShareEntity from the model and
 * passes it to the presenter's share. Position 2 opens the report dialog, whose result goes to
 * ReplyShareCallback. Any other position does nothing.
 */
package com.calbedor.community.activity.dynamic;

import android.text.TextUtils;
import android.view.View;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.view.dialog.ConfirmCallback;
import com.calbedor.community.helper.ReportHelper;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.view.ShareEntity;

/**
 * 评论更多操作：0 关注/取消关注，1 分享，2 举报
 *
 */
class ReplyMoreActionCallback implements ConfirmCallback {

    final ReplyDetailActivity activity;
    final boolean isOwner;
    final DynamicAndReplyModel model;
    final View view;

    ReplyMoreActionCallback(ReplyDetailActivity activity, boolean isOwner, DynamicAndReplyModel model, View view) {
        this.activity = activity;
        this.isOwner = isOwner;
        this.model = model;
        this.view = view;
    }

    @Override
    public void onConfirm(int position, String extra) {
        if (position == 0) {
            // Follow and unfollow run only after the login check passes.
            if (UserSession.getInstance().checkLoginOrRedirect(activity.self)) {
                // Slot 0 means unfollow for a followed author and follow for everyone else.
                if (!isOwner) {
                    activity.presenter.followUser(model);
                } else {
                    activity.presenter.unfollowUser(model);
                }
            }
        } else if (position == 1) {
            ShareEntity shareBean = new ShareEntity();
            shareBean.setId(model.getDynamicId());
            shareBean.setText(model.getContent());
            // Only the first image's URL is used; a null or empty image list leaves the image URL
            // unset.
            if (model.getImgs() != null && model.getImgs().size() > 0) {
                shareBean.setImageUrl(((DynamicImageModel) model.getImgs().get(0)).getImgUrl());
            }
            shareBean.setTitle("车主社区");
            // Text is cleared when no image URL was set, so a share without an image goes out with
            // an empty body.
            if (TextUtils.isEmpty(shareBean.getImageUrl())) {
                shareBean.setText("");
            }
            // The target URL ends with the dynamic id formatted by %d, for example 123 gives
            // 123.html; %d needs an integral id.
            shareBean.setTargetUrl(String.format("http://community.example/share/%d.html", model.getDynamicId()));
            activity.presenter.share(activity.self, view, shareBean);
        } else if (position == 2) { // 举报
            // The report uses the model passed at construction rather than the activity's current
            // ids.
            ReportHelper.showReportDialog(activity.self, new ReplyShareCallback(this));
        }
    }
}
