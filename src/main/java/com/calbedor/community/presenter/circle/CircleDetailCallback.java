/*
 * Receives the circle loaded by CircleFollowPresenter.loadCircle and hands it to that presenter's
 * view. Failures are ignored and the view gets no update.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.CircleModel;

class CircleDetailCallback implements ResultCallback<CircleModel> {
    final CircleFollowPresenter presenter;

    CircleDetailCallback(CircleFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CircleModel result) {
        presenter.view.onCircleReceived(result);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
