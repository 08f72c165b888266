/*
 * Maps a feedback-list response onto FeedBackListActivity. Return code 0 shows the list when one
 * is present and reports success, and any other code reports the server's message. A null model or
 * a network exception reports failure.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.activity.owner.FeedBackListActivity;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.NetRequest;
import com.calbedor.community.model.model.FeedbackListNModel;

class FeedBackListCallback implements NetCallback<FeedbackListNModel> {

    final FeedBackPresenter presenter;
    final FeedBackListActivity activity;

    FeedBackListCallback(FeedBackPresenter paramFeedBackPresenter, FeedBackListActivity paramFeedBackListActivity) {
        this.presenter = paramFeedBackPresenter;
        this.activity = paramFeedBackListActivity;
    }

    @Override
    public void onSuccess(NetRequest paramNetRequest, FeedbackListNModel paramFeedbackListNModel) {
        if (paramFeedbackListNModel != null) {
            if (paramFeedbackListNModel.getReturncode() == 0) {
                // A null result with code 0 still counts as a successful load and leaves the
                // displayed list unchanged.
                if (paramFeedbackListNModel.getResult() != null)
                    this.activity.showFeedbackList(paramFeedbackListNModel.getResult());
                this.activity.onLoadResult(true, "加载成功");
                return;
            }
            this.activity.onLoadResult(false, paramFeedbackListNModel.getMessage());
            return;
        }
        this.activity.onLoadResult(false, "反馈列表加载失败，请重试");
    }

    @Override
    public void onFailure(NetRequest paramNetRequest, AhNetException paramAhNetException) {
        // The exception's own message is what the activity shows.
        this.activity.onLoadResult(false, paramAhNetException.getMessage());
    }
}
