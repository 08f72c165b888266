package com.calbedor.community.presenter.dynamic.atom;

import com.calbedor.community.manager.drafts.ReplyCache;

/**
 * Gson type bound to ReplyCache; its getType() value goes to CacheManager.save.
 */
class DraftUpdateTypeToken extends com.google.gson.reflect.TypeToken<ReplyCache> {

    final ReplyPublishPresenter presenter;

    DraftUpdateTypeToken(ReplyPublishPresenter presenter) {
        this.presenter = presenter;
    }

}
