/*
 * Merges the next page of search results behind those already shown, for
 * CircleSearchPresenter.searchMore, and advances the presenter's page only when the page is not
 * empty.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.CircleModel;

import java.util.ArrayList;
import java.util.List;

class CircleSearchMoreCallback implements ResultCallback<List<CircleModel>> {
    final CircleSearchPresenter presenter;
    final List loadedList;

    CircleSearchMoreCallback(CircleSearchPresenter presenter, List loadedList) {
        this.presenter = presenter;
        this.loadedList = loadedList;
    }

    @Override
    public void onSuccess(List<CircleModel> result) {
        if (result != null && result.size() > 0) {
            // The loaded items are inserted at the front of the new page's list. With 20 loaded
            // and 20 new, the view gets one list of 40 in order, and pageIndex goes up by one.
            result.addAll(0, loadedList);
            presenter.view.showSearchResults(result);

            presenter.pageIndex++;
        } else {
            // An empty or null page shows a copy of the loaded list plus the end marker, and
            // pageIndex stays unchanged.
            presenter.view.showSearchResults(new ArrayList<>(loadedList));
            presenter.view.showNoMoreData();
        }
    }

    @Override
    public void onFailure(Exception e) {
        // On failure only a toast is shown; the shown list and pageIndex are unchanged.
        ToastUtils.showOrServerError(e.getMessage());
    }
}
