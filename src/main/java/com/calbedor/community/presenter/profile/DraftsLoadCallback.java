/*
 * Moves the draft list from CacheManager's asynchronous load onto the UI thread by posting a
 * DraftsLoadRunnable through the host activity's runOnUiThread, because views may only be touched
 * there.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.manager.drafts.Cache;
import com.calbedor.community.manager.drafts.CacheManager;

import java.util.List;

class DraftsLoadCallback implements CacheManager.OnCacheListLoadedListener<Cache> {

    final DraftsPresenter presenter;

    DraftsLoadCallback(DraftsPresenter paramDraftsPresenter) {
        this.presenter = paramDraftsPresenter;
    }

    @Override
    public void onCacheListLoaded(List<Cache> paramList) {
        this.presenter.host.getBaseActivity().runOnUiThread(new DraftsLoadRunnable(this, paramList));
    }
}
