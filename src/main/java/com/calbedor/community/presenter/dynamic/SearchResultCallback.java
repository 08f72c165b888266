/*
 * Handles one page of keyword search results. Rows are appended to the caller's list when one was
 * given, and pageIndex advances only on a full page. The view is told whether more data can
 * follow.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.List;

class SearchResultCallback implements ResultCallback<List<DynamicAndReplyModel>> {

	final DynamicSearchPresenter presenter;
	final List currentList;

	SearchResultCallback(DynamicSearchPresenter presenter, List currentList) {
		this.presenter = presenter;
		this.currentList = currentList;
	}

	@Override
	public void onSuccess(List<DynamicAndReplyModel> result) {
		presenter.callbackView.showContentState();
		if (result != null && result.size() > 0) {
			// A short page is appended to currentList when there is one, and pageIndex stays
			// unchanged.
			if (result.size() < 10) {
				// 数据已经加载完
				if (currentList != null) {
					currentList.addAll(result);
					// Reassigning result means the view receives the whole accumulated list, not
					// just this page.
					result = currentList;
				}
				presenter.callbackView.showResults(result);
				presenter.callbackView.showNoMoreData();
			} else {
				if (currentList != null) {
					currentList.addAll(result);
					result = currentList;
				}
				// For example, 20 results on page 1 move pageIndex to 2, while 7 results are
				// appended, end the paging and leave pageIndex unchanged.
				presenter.pageIndex++;
				presenter.callbackView.showResults(result);
			}
		} else {

			// Only a null list shows the empty view. searchKeyword passes an empty but non-null
			// list through as it is, so a first search with no results shows no-more-data instead.
			if (currentList == null) {
				presenter.callbackView.showEmpty();
			} else {
				presenter.callbackView.showNoMoreData();
			}
		}
	}

	@Override
	public void onFailure(Exception exception) {
		presenter.callbackView.showContentState();
		// The content state is restored first so the error is shown in place of any loading state.
		presenter.callbackView.showErrorState(exception.getMessage());
	}
}
