package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.manager.drafts.DynamicCache;

/**
 * Gson TypeToken capturing DynamicCache, passed to saveAndReplace on each progress tick.
 */
class DynamicCacheTypeToken2 extends com.google.gson.reflect.TypeToken<DynamicCache> {
    final DynamicPublishPresenter presenter;

    DynamicCacheTypeToken2(DynamicPublishPresenter presenter) {
        this.presenter = presenter;
    }
}
