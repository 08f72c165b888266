/*
 * Gson type token for PostsCache, supplying the type when the presenter deletes the draft after a
 * successful send.
 */
package com.calbedor.community.presenter.publish;

import com.calbedor.community.manager.drafts.PostsCache;
import com.google.gson.reflect.TypeToken;

class SendSuccessDraftTypeToken extends TypeToken<PostsCache> {
    final DynamicPublishPresenter presenter;

    SendSuccessDraftTypeToken(DynamicPublishPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
