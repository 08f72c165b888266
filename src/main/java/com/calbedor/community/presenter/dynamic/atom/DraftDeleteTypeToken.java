package com.calbedor.community.presenter.dynamic.atom;

import com.calbedor.community.manager.drafts.ReplyCache;

/**
 * Gson type bound to ReplyCache; its getType() value goes to CacheManager.delete2 in deleteDraft.
 */
class DraftDeleteTypeToken extends com.google.gson.reflect.TypeToken<ReplyCache> {

    final ReplyPublishPresenter presenter;

    DraftDeleteTypeToken(ReplyPublishPresenter presenter) {
        this.presenter = presenter;
    }

}
