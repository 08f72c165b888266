/*
 * Gson type token for PostsCache; its getType() supplies the draft type when deleteDraft removes a
 * draft.
 */
package com.calbedor.community.presenter.publish;

import com.calbedor.community.manager.drafts.PostsCache;
import com.google.gson.reflect.TypeToken;

class LoadDraftTypeToken extends TypeToken<PostsCache> {
    final DynamicPublishPresenter presenter;

    LoadDraftTypeToken(DynamicPublishPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
