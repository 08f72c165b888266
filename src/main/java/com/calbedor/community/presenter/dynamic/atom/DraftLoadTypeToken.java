package com.calbedor.community.presenter.dynamic.atom;

import com.calbedor.community.manager.drafts.ReplyCache;

/**
 * Gson type bound to ReplyCache; its getType() value goes to CacheManager.loadAsync.
 */
class DraftLoadTypeToken extends com.google.gson.reflect.TypeToken<ReplyCache> {

    final ReplyPublishPresenter presenter;

    DraftLoadTypeToken(ReplyPublishPresenter presenter) {
        this.presenter = presenter;
    }

}
