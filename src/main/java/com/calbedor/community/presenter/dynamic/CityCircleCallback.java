/*
 * Handles the reply to the recommended-circle request that DynamicCirclePresenter.loadCityCircles
 * sends. It writes the returned circles into the presenter's circleList. It drops circles whose id
 * already appears among the collected tags in remoteTags. It then has the view show what is left,
 * or falls back to the presenter's empty-state handling.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

class CityCircleCallback implements ResultCallback<NetModel<List<CircleModel>>> {

    final DynamicCirclePresenter presenter;

    CityCircleCallback(DynamicCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<List<CircleModel>> recommendCircle) {
        // A reply that arrives but is not marked successful is treated like a network failure, so
        // both routes end in showEmptyState.
        if (recommendCircle.isSuccess()) {
            presenter.circleList = recommendCircle.getResult();
            if (presenter.circleList != null && presenter.circleList.size() > 0) {
                // Walks backwards so that removing an element does not shift the next unvisited
                // one into an index the loop has already passed.
                for (int i = presenter.circleList.size() - 1; i >= 0; i--) {
                    CircleModel circleModel = presenter.circleList.get(i);
                    if (presenter.isSelected(circleModel.getCircleId())) {
                        presenter.circleList.remove(circleModel);
                    }
                }
            }

            // circleList may still be null or empty here and is passed to the view as is.
            presenter.view.showRecommendCircles(presenter.circleList, presenter.selectedTags);
        } else {
            presenter.showEmptyState();
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.showEmptyState();
    }
}
