package com.calbedor.community.presenter.dynamic.atom;

import com.calbedor.community.manager.drafts.ReplyCache;

/**
 * Gson type bound to ReplyCache; its b() value goes to CacheManager.delete2.
 */
class DraftSaveTypeToken extends com.google.gson.b.a<ReplyCache> {

    final ReplyPublishPresenter presenter;

    DraftSaveTypeToken(ReplyPublishPresenter presenter) {
        this.presenter = presenter;
    }

}
