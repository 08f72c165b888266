/*
 * Handles one page of suggested keywords for VoteKeywordPresenter. It sets the page count,
 * replaces the presenter's keyword list on page one or extends it on later pages, and reports the
 * page model and list to keywordView.
 */
package com.calbedor.community.presenter.publish;

import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.NetRequest;
import com.calbedor.community.model.model.CarKeywordListModel;

import java.util.ArrayList;
import java.util.List;

class KeywordListCallback implements NetCallback<CarKeywordListModel> {

	final int pageIndex;
	final VoteKeywordPresenter presenter;

	KeywordListCallback(VoteKeywordPresenter presenter, int page) {
		this.presenter = presenter;
		pageIndex = page;
	}

	@Override
	public void onSuccess(NetRequest request, CarKeywordListModel result) {
		presenter.resultView.showContentState();
		if (result != null && result.suggestKeys != null
				&& result.suggestKeys.size() > 0) {
			ArrayList<CarKeywordListModel.CarKeyword> itemList = result.suggestKeys;
			// A short page ends the paging. For example, page 2 with 20 items sets the count to 3,
			// while page 2 with 12 items sets it to 2.
			if (itemList.size() < 20)
				presenter.pageModel.setPageCount(pageIndex);
			else
				presenter.pageModel.setPageCount(pageIndex + 1);
			List pageItems = presenter.extractKeywords(itemList);
			if (pageIndex == 1) {
				presenter.keywords = pageItems;
			} else {
				// Later pages extend the existing list, so page one must have loaded first.
				presenter.keywords.addAll(pageItems);
			}
			presenter.keywordView.onPageLoaded(presenter.pageModel, presenter.keywords);
		} else {
			// no more
			if (pageIndex == 1) {
				// An empty first page gives an empty list. An empty later page keeps what was
				// already loaded and only fixes the page count.
				presenter.keywords = new ArrayList();
			}
			presenter.pageModel.setPageCount(pageIndex);
			presenter.keywordView.onPageLoaded(presenter.pageModel, presenter.keywords);
		}
	}

	@Override
	public void onFailure(NetRequest request, AhNetException exception) {
		// error code 102 (no match) is not shown as an error but taken as an empty page
		if (exception.getCode() == 102) {
			// Passing null routes code 102 into the empty-page branch of onSuccess.
			onSuccess(request, null);
		} else {
			presenter.resultView.showErrorState(exception.getMessage());
		}
	}
};
