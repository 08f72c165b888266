/*
 * Click handler that requests the next page for the current keyword, passing the presenter a new
 * ArrayList copied from the adapter's items.
 */
package com.calbedor.community.fragment;

import android.view.View;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;

/**
 * 点击加载下一页
 */
class DynamicSearchFilterClickListener implements View.OnClickListener {

    final DynamicSearchResult result;

    DynamicSearchFilterClickListener(DynamicSearchResult dynamicSearchResult) {
        result = dynamicSearchResult;
    }

    @Override
    public void onClick(View v) {
        result.presenter.searchKeyword(result.keyword, new ArrayList<DynamicAndReplyModel>(result.adapter.getItems()));
    }
}
