package com.calbedor.community.presenter.dynamic.atom;

import com.calbedor.community.manager.drafts.ReplyCache;

/**
 * Gson type bound to ReplyCache; its b() value goes to CacheManager.save.
 */
class DraftUpdateTypeToken extends com.google.gson.b.a<ReplyCache> {

    final ReplyPublishPresenter presenter;

    DraftUpdateTypeToken(ReplyPublishPresenter presenter) {
        this.presenter = presenter;
    }

}
