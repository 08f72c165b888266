/*
 * Passes the single String from the avatar upload to a CommunityCallback on the main thread, with
 * no checks.
 */
package com.calbedor.community.api;

import rx.Subscriber;

class ImageUrlSubscriber extends Subscriber {
    final CommunityService host;
    final CommunityService.CommunityCallback callback;

    ImageUrlSubscriber(CommunityService host, CommunityService.CommunityCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Only the error's message text is passed on, and Throwable.getMessage may return null.
        callback.onFailure(e.getMessage());
    }

    @Override
    public void onNext(Object obj) {
        String content = (String) obj;
        handleResult(content);
    }

    public void handleResult(String content) {
        // The content goes through unchanged, even when it is null or empty.
        callback.onSuccess(content);
    }
}
