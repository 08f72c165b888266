/*
 * Reports a feedback submission to FeedBackActivity. Return code 0 clears the form and shows a
 * success message, and any other code shows the server's message. A null model or a network
 * exception shows a failure message.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.activity.owner.FeedBackActivity;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.NetRequest;

class FeedBackSubmitCallback implements NetCallback<NetModel> {

    final FeedBackPresenter presenter;
    final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackPresenter paramFeedBackPresenter, FeedBackActivity paramFeedBackActivity) {
        this.presenter = paramFeedBackPresenter;
        this.activity = paramFeedBackActivity;
    }

    @Override
    public void onSuccess(NetRequest paramNetRequest, NetModel paramNetModel) {
        if (paramNetModel != null) {
            if (paramNetModel.getReturnCode() == 0) {
                // Every outcome, success included, passes its text through onSubmitFailed;
                // resetForm runs first, and only on code 0.
                this.activity.resetForm();
                this.activity.onSubmitFailed("反馈成功");
                return;
            }
            this.activity.onSubmitFailed(paramNetModel.getMessage());
            return;
        }
        this.activity.onSubmitFailed("反馈失败，请重试");
    }

    @Override
    public void onFailure(NetRequest paramNetRequest, AhNetException paramAhNetException) {
        this.activity.onSubmitFailed(paramAhNetException.getMessage());
    }
}
