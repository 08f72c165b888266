/*
 * Gson type token for PostsCache, used when the publish callback re-saves the draft on each
 * progress step.
 */
package com.calbedor.community.presenter.publish;

import com.calbedor.community.manager.drafts.PostsCache;
import com.google.gson.reflect.TypeToken;

class RetryDraftTypeToken extends TypeToken<PostsCache> {
    final PublishResultCallback callback;

    RetryDraftTypeToken(PublishResultCallback callback) {
        super();
        this.callback = callback;
    }
}
