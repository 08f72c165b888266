/*
 * UI-thread task that rewrites the sending dialog's message with the current step and the dialog's
 * maximum, e.g. 2 and 5 after onTotal(5).
 */
package com.calbedor.community.presenter.publish;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.ResourceUtils;

class UpdateProgressTask implements Runnable {
    final DynamicPublishPresenter presenter;
    final int progress;

    UpdateProgressTask(DynamicPublishPresenter presenter, int progress) {
        this.presenter = presenter;
        this.progress = progress;
    }

    @Override
    public void run() {
        presenter.sendDialog.setMessage(ResourceUtils.getString(R.string.sending_progress, progress, presenter.sendDialog.getMax()));
    }
}
