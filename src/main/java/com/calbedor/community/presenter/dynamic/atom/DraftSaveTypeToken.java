package com.calbedor.community.presenter.dynamic.atom;

import com.calbedor.community.manager.drafts.ReplyCache;

/**
 * Gson type bound to ReplyCache; its getType() value goes to CacheManager.delete2.
 */
class DraftSaveTypeToken extends com.google.gson.reflect.TypeToken<ReplyCache> {

    final ReplyPublishPresenter presenter;

    DraftSaveTypeToken(ReplyPublishPresenter presenter) {
        this.presenter = presenter;
    }

}
