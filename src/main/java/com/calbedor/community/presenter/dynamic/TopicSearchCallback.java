/*
 * Handles one page of topic-search results for a single searchTopics call, with the page number
 * fixed at construction. It clears the presenter's searching flag. Page 1 replaces searchTags and
 * the shown list; later pages append to both. A page of fewer than 20 items, or none, is reported
 * to the view as the end of the results.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.CircleModel;

import java.util.ArrayList;
import java.util.List;

class TopicSearchCallback implements ResultCallback<List<CircleModel>> {

    final DynamicCirclePresenter presenter;
    final int pageIndex;

    TopicSearchCallback(DynamicCirclePresenter presenter, int pageIndex) {
        this.presenter = presenter;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(List<CircleModel> result) {

        // Cleared first, so a new search can start even if the view calls below throw.
        presenter.searching = false;
        if (result != null && result.size() > 0) {
            if (pageIndex == 1) {
                // A fresh list drops tags from any earlier keyword before page 1 is stored.
                presenter.searchTags = new ArrayList<>();
                presenter.searchTags.addAll(presenter.toTags(result));

                presenter.view.showSearchResults(presenter.toTags(result), pageIndex);

                // For example, 7 results on page 1 are fewer than the page size of 20 sent in
                // buildSearchParams, so loadSearchPage is called for page 1 after they are shown.
                if (result.size() < 20) {
                    presenter.view.loadSearchPage(pageIndex);
                }
            } else {
                if (presenter.searchTags == null) {
                    presenter.searchTags = new ArrayList<>();
                }
                presenter.searchTags.addAll(presenter.toTags(result));

                presenter.view.appendSearchResults(presenter.toTags(result), pageIndex);

                if (result.size() < 20) {
                    presenter.view.loadSearchPage(pageIndex);
                }
            }
        } else {
            // An empty first page calls onImageRemoved, while an empty later page calls
            // loadSearchPage like a short page.
            if (pageIndex == 1) {
                presenter.view.onImageRemoved(pageIndex);
            } else {
                presenter.view.loadSearchPage(pageIndex);
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.searching = false;
        ToastUtils.showOrServerError(e.getMessage());
    }
}
