/*
 * Receives a loaded reply draft and posts a CacheRestoreTask to the activity's UI thread, along
 * with the reply target id the load was asked for.
 */
package com.calbedor.community.presenter.dynamic.atom;

import com.calbedor.community.manager.drafts.CacheManager;
import com.calbedor.community.manager.drafts.ReplyCache;

class ReplyCacheCallback implements CacheManager.OnCacheLoadedListener<ReplyCache> {

    final ReplyPublishPresenter presenter;
    final long replyToId;

    ReplyCacheCallback(ReplyPublishPresenter presenter, long replyToId) {
        this.presenter = presenter;
        this.replyToId = replyToId;
    }

    @Override
    public void onCacheLoaded(ReplyCache data) {
        // runOnUiThread runs the task at once when the caller is already on the UI thread.
        presenter.activity.runOnUiThread(new CacheRestoreTask(this, data));
    }

}
