/*
 * Wraps the generic type DynamicCache in a Gson TypeToken so the presenter can pass it when
 * replacing a draft.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.manager.drafts.DynamicCache;

class DraftReplaceTypeToken extends com.google.gson.reflect.TypeToken<DynamicCache> {
    final DynamicPublishPresenter presenter;

    DraftReplaceTypeToken(DynamicPublishPresenter presenter) {
        this.presenter = presenter;
    }
}
