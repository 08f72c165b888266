/*
 * Entry points for the feedback screens; each one hands its activity to a callback that reports
 * back to it. submitFeedback and loadFeedbackList send legacy requests through ApiClient.
 * uploadImages runs FeedBackImageUploader and delivers its list to FeedBackImageSubscriber, which
 * then continues the submission.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.activity.owner.FeedBackActivity;
import com.calbedor.community.activity.owner.FeedBackListActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.request.AddCommentRequest;
import com.calbedor.community.model.request.FeedbackListRequest;
import com.calbedor.community.model.service.ApiClient;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackPresenter {

    public void submitFeedback(FeedBackActivity paramFeedBackActivity, AddCommentRequest.CommentRequestParams paramCommentRequestParams) {
        ApiClient.getInstance().sendAsyncLegacy(new AddCommentRequest(paramCommentRequestParams), new FeedBackSubmitCallback(this, paramFeedBackActivity));
    }

    public void uploadImages(FeedBackActivity paramFeedBackActivity, List<String> paramList) {
        // Uploading runs on the IO scheduler and results are observed on the Android main thread,
        // so the activity is only called there.
        Observable.create(new FeedBackImageUploader(this, paramList)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeedBackImageSubscriber(this, paramFeedBackActivity));
    }

    public void loadFeedbackList(FeedBackListActivity paramFeedBackListActivity) {
        UserInfoModel localUserInfoModel = UserSession.getInstance().loadUserInfo();
        int i = 0;
        // Without cached user info, the list request uses uid 0.
        if (localUserInfoModel != null)
            i = localUserInfoModel.getUid();
        ApiClient.getInstance().sendAsyncLegacy(new FeedbackListRequest(i), new FeedBackListCallback(this, paramFeedBackListActivity));
    }
}
