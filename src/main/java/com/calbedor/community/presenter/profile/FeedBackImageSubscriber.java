/*
 * Receives the upload results on the main thread and hands them to FeedBackActivity. onNext passes
 * the list to submitWithImages to continue the feedback submission, and onError reports the error
 * message through onSubmitFailed. Completion needs no action.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.activity.owner.FeedBackActivity;

import java.util.List;

import rx.Subscriber;

class FeedBackImageSubscriber extends Subscriber<List<String>> {

    final FeedBackPresenter presenter;
    final FeedBackActivity activity;

    FeedBackImageSubscriber(FeedBackPresenter paramFeedBackPresenter, FeedBackActivity paramFeedBackActivity) {
        this.presenter = paramFeedBackPresenter;
        this.activity = paramFeedBackActivity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable paramThrowable) {
        this.activity.onSubmitFailed(paramThrowable.getMessage());
    }

    public void onImagesUploaded(List<String> paramList) {
        this.activity.submitWithImages(paramList);
    }

    @Override
    public void onNext(List<String> paramList) {
        onImagesUploaded(paramList);
    }
}
