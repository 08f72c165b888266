/*
 * Gson type token whose getType() gives the PostsCache type that saveDraft passes to the draft
 * manager.
 */
package com.calbedor.community.presenter.publish;

import com.calbedor.community.manager.drafts.PostsCache;
import com.google.gson.reflect.TypeToken;

class SaveDraftTypeToken extends TypeToken<PostsCache> {
    final DynamicPublishPresenter presenter;

    SaveDraftTypeToken(DynamicPublishPresenter presenter) {
        this.presenter = presenter;
    }
}
