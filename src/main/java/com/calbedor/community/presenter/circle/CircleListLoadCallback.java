/*
 * Shows the recommended circles once CircleListPresenter.loadLocalCircles replies, first dropping
 * any circle already in the user's own list. An unsuccessful reply or a failure puts the view into
 * its error state with the message.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

class CircleListLoadCallback implements ResultCallback<NetModel<List<CircleModel>>> {
    final CircleListPresenter presenter;

    CircleListLoadCallback(CircleListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<List<CircleModel>> result) {
        if (result.isSuccess()) {
            presenter.view.showContentState();

            if (result.getResult() != null && result.getResult().size() > 0) {
                // The loop walks backwards so that a removal does not shift entries still to be
                // checked. For example, with ids [4, 7, 9] and the user owning 7: index 2 is kept,
                // index 1 is removed and index 0 is kept, giving [4, 9].
                for (int i = result.getResult().size() - 1; i >= 0; i--) {
                    CircleModel temp = result.getResult().get(i);
                    if (presenter.containsCircle(temp.getCircleId())) {
                        result.getResult().remove(temp);
                    }
                }
            }

            // The list may be null or empty here and is passed on as it is.
            presenter.view.showLocalCircles(result.getResult());
        } else {
            presenter.view.showErrorState(result.getMessage());
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showErrorState(e.getMessage());
    }
}
