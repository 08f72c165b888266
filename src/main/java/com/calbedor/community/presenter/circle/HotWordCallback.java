/*
 * Passes hot search words for CircleSearchPresenter.loadHotWords to the view. A null or empty list
 * and any failure leave the view unchanged.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.SearchHotWordModel;

import java.util.ArrayList;

class HotWordCallback implements ResultCallback<ArrayList<SearchHotWordModel>> {
    final CircleSearchPresenter presenter;

    HotWordCallback(CircleSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArrayList<SearchHotWordModel> result) {
        if (result != null && result.size() > 0) {
            presenter.view.showHotWords(result);
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
