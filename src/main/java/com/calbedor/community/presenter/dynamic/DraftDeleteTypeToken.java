/*
 * Wraps the generic type DynamicCache in a Gson TypeToken so the presenter can pass it when
 * deleting a draft.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.manager.drafts.DynamicCache;

class DraftDeleteTypeToken extends com.google.gson.reflect.TypeToken<DynamicCache> {
    final DynamicPublishPresenter presenter;

    DraftDeleteTypeToken(DynamicPublishPresenter presenter) {
        this.presenter = presenter;
    }
}
