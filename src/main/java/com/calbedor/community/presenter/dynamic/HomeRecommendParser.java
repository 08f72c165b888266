/*
 * Works as the map step of the recommended refresh pipeline. It calls parseData on each non-null
 * item of the cached result, on the background thread before observeOn moves to the main thread.
 * It returns the same result object, null included.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import java.util.ArrayList;

import rx.functions.Func1;

class HomeRecommendParser implements Func1 {

    final HomeRecommendPresenter presenter;

    HomeRecommendParser(HomeRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object o) {
        return parseModels((DynamicAndReplyResult) o);
    }

    public DynamicAndReplyResult parseModels(DynamicAndReplyResult result) {
        if (result != null) {
            ArrayList<DynamicAndReplyModel> items = result.getDynamicAndReplyList();
            if (items != null && items.size() > 0) {
                // Null entries are skipped but stay in the list.
                for (DynamicAndReplyModel model : items) {
                    if (model != null) {
                        model.parseData();
                    }
                }
            }
        }
        return result;
    }

}
