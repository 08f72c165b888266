/*
 * Applies a loaded draft list on the UI thread. It leaves the loading state, stores the list in
 * DraftsPresenter.drafts, which deleteDraft later indexes into, and shows the list.
 */
package com.calbedor.community.presenter.profile;

import java.util.List;

class DraftsLoadRunnable implements Runnable {

    final DraftsLoadCallback callback;
    final List drafts;

    DraftsLoadRunnable(DraftsLoadCallback paramDraftsLoadCallback, List paramList) {
        this.callback = paramDraftsLoadCallback;
        this.drafts = paramList;
    }

    @Override
    public void run() {
        this.callback.presenter.view.showContentState();
        this.callback.presenter.drafts = this.drafts;
        this.callback.presenter.view.showDrafts(this.callback.presenter.drafts);
    }
}
