/*
 * Handles a choice from a dynamic's action menu by matching the chosen item's title against fixed
 * strings. The two follow titles follow or unfollow the author through the presenter. The share
 * title builds a ShareEntity and opens the presenter's share dialog. The report title opens a
 * report dialog whose result goes to ReportListener. The index argument is not used, so items are
 * recognised by text alone, and an unmatched title does nothing.
 */
package com.calbedor.community.presenter.dynamic;

import android.text.TextUtils;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.common.view.dialog.ConfirmCallback;
import com.calbedor.community.helper.ReportHelper;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicImageModel;
import com.calbedor.community.view.ShareEntity;

class DynamicMenuListener implements ConfirmCallback {

    /**
     * Set once at construction: the presenter, the follow state when the menu was built, and the
     * dynamic it was opened for. ReportListener reads presenter and model back from here.
     */
    final BaseDynamicPresenter presenter;
    final boolean              isFollowed;
    final DynamicAndReplyModel model;

    DynamicMenuListener(BaseDynamicPresenter presenter, boolean isFollowed, DynamicAndReplyModel model) {
        this.presenter = presenter;
        this.isFollowed = isFollowed;
        this.model = model;
    }

    @Override
    public void onConfirm(int index, String title) {
        // Both titles reach this branch, and isFollowed alone picks follow or unfollow, so a stale
        // isFollowed sends the opposite request.
        if (title.equals("关注用户") || title.equals("取消关注用户")) {
            // A user who is not logged in gets no follow request.
            if (!UserSession.getInstance().checkLoginOrRedirect(presenter.activity)) {
                return;
            }
            if (!isFollowed) {
                presenter.followUser(model);
            } else {
                presenter.unfollowUser(model);
            }
        } else if (title.equals("分享")) {
            ShareEntity entity = new ShareEntity();
            entity.setId(model.getDynamicId());
            entity.setText(model.getContent());
            // Only the first image is shared, and a dynamic without images is shared with no image
            // URL.
            if (model.getImgs() != null && model.getImgs().size() > 0) {
                entity.setImageUrl(((DynamicImageModel) model.getImgs().get(0)).getImgUrl());
            }
            entity.setTitle("车主社区");
            // Null or empty content becomes an empty string, so the entity never carries null
            // text.
            if (TextUtils.isEmpty(entity.getText())) {
                entity.setText("");
            }
            // The target URL is built by putting the dynamic id into a fixed template.
            entity.setTargetUrl(String.format("http://community.example/share/%d.html", model.getDynamicId()));
            // If the host activity does not implement DynamicActionCallback, choosing share does
            // nothing.
            if (presenter.activity instanceof DynamicActionCallback) {
                presenter.shareDialog.showShareDialog((DynamicActionCallback) presenter.activity, null, entity);
            }
        } else if (title.equals("举报")) {
            ReportHelper.showReportDialog(presenter.activity, new ReportListener(this));
        }
    }

}
