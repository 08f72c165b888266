/*
 * Runs on the UI thread once a reply draft load finishes. A draft with text that matches the
 * requested target becomes the presenter's draft and restores its ids, text and images. Otherwise
 * the ids fall back to the initial dynamic and the requested target, and the input is cleared.
 */
package com.calbedor.community.presenter.dynamic.atom;

import android.text.TextUtils;

import com.calbedor.community.manager.drafts.ReplyCache;

class CacheRestoreTask implements Runnable {

    final ReplyCacheCallback callback;
    final ReplyCache cache;

    CacheRestoreTask(ReplyCacheCallback callback, ReplyCache data) {
        this.callback = callback;
        this.cache = data;
    }

    @Override
    public void run() {
        // A null cache takes the else branch; queryDraft passes null when the user is not logged
        // in.
        if (callback.presenter.view != null && cache != null
                && cache.getReplyToWhoId() == callback.replyToId
                && !TextUtils.isEmpty(cache.getText())) {
            callback.presenter.draftCache = cache;

            String text = cache.getText();
            callback.presenter.dynamicId = cache.getDynamicId();
            callback.presenter.replyToWhoId = cache.getReplyToWhoId();
            callback.presenter.view.setReplyText(text);
            if (callback.presenter.imageSource != null) {
                callback.presenter.imageSource.setImages(cache.getImages());
            }

        } else {
            callback.presenter.dynamicId = callback.presenter.initDynamicId;
            callback.presenter.replyToWhoId = callback.replyToId;
            if (callback.presenter.view != null) {
                callback.presenter.view.setReplyText("");
            }
        }
    }

}
