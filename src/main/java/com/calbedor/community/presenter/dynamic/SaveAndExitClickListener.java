/*
 * Handles a dialog button click: it saves the current post as a draft through the presenter first,
 * then finishes the publishing activity.
 */
package com.calbedor.community.presenter.dynamic;

import android.view.View;

class SaveAndExitClickListener implements View.OnClickListener {
    final DynamicPublishPresenter presenter;

    SaveAndExitClickListener(DynamicPublishPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.saveDrafts();
        presenter.activity.finish();
    }
}
