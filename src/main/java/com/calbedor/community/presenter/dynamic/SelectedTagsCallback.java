/*
 * Handles the reply to the collected-circles request from loadUserCircles. It turns the returned
 * circles into tags stored in the presenter's remoteTags. Every outcome ends by requesting
 * recommended city circles.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

class SelectedTagsCallback implements ResultCallback<NetModel<List<CircleModel>>> {

    final DynamicCirclePresenter presenter;

    SelectedTagsCallback(DynamicCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<List<CircleModel>> collectCircle) {
        // remoteTags is set before loadCityCircles runs, because CityCircleCallback filters
        // recommendations with isSelected against it.
        presenter.remoteTags = presenter.toTags(collectCircle.getResult());
        // A failed reply or an empty collection skips showCollectTags, so only recommendations are
        // requested.
        if (!collectCircle.isSuccess() || presenter.remoteTags == null || presenter.remoteTags.size() <= 0) {
            presenter.loadCityCirclesFallback();
        } else {
            presenter.view.showCollectTags(presenter.remoteTags, presenter.selectedTags);
            presenter.loadCityCircles();
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.loadCityCirclesFallback();
    }
}
