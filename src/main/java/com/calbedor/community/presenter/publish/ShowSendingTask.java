/*
 * UI-thread task run for the service's total count: it shows the sending dialog and sets its
 * maximum to that total, which UpdateProgressTask later reads as the denominator.
 */
package com.calbedor.community.presenter.publish;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.ResourceUtils;

class ShowSendingTask implements Runnable {
    final DynamicPublishPresenter presenter;
    final int progress;

    ShowSendingTask(DynamicPublishPresenter presenter, int progress) {
        this.presenter = presenter;
        this.progress = progress;
    }

    @Override
    public void run() {
        presenter.sendDialog.setMessage(ResourceUtils.getString(R.string.is_sending));
        presenter.sendDialog.show();
        presenter.sendDialog.setMax(progress);
    }
}
