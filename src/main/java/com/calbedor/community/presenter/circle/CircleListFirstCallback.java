/*
 * First stage of CircleListPresenter.loadCircles for a logged-in user: it shows the user's own
 * circles. On success, on an unsuccessful reply and on failure alike, it then starts
 * loadLocalCircles.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

class CircleListFirstCallback implements ResultCallback<NetModel<List<CircleModel>>> {

    final CircleListPresenter presenter;

    CircleListFirstCallback(CircleListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<List<CircleModel>> result) {
        if (result.isSuccess() && result.getResult() != null) {
            // Unread counts are filled before the list is shown. presenter.circles is set before
            // loadLocalCircles runs, because the recommended list is de-duplicated against it.
            presenter.calculateUnreadCounts(result.getResult());

            presenter.circles = result.getResult();

            presenter.view.showMyCircles(result.getResult());
        } else {
            presenter.view.showMyCircles(null);
        }

        presenter.loadLocalCircles();
    }

    @Override
    public void onFailure(Exception e) {
        presenter.loadLocalCircles();
    }
}
