/*
 * Shows the first page of circle search results for CircleSearchPresenter.search. The view leaves
 * its loading state in every case, then shows the results, the empty view or the error message.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

class CircleSearchFirstCallback implements ResultCallback<List<CircleModel>> {
    final CircleSearchPresenter presenter;

    CircleSearchFirstCallback(CircleSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<CircleModel> result) {
        presenter.view.showContentState();
        if (result != null && result.size() > 0) {
            presenter.view.showSearchResults(result);

            // Fewer than 10 results marks the end: 7 results are shown and then the no-more-data
            // footer.
            if (result.size() < 10) {
                presenter.view.showNoMoreData();
            }
        } else {
            presenter.view.showEmpty();
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showContentState();
        presenter.view.showErrorState(e.getMessage());
    }
}
