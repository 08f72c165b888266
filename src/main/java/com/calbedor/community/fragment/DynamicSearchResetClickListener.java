/*
 * Retry click handler that shows the loading state first, then searches the current keyword again
 * with null as the existing item list.
 */
package com.calbedor.community.fragment;

import android.view.View;

/**
 * 重试按钮点击事件
 */
class DynamicSearchResetClickListener implements View.OnClickListener {

    final DynamicSearchResult result;

    DynamicSearchResetClickListener(DynamicSearchResult dynamicSearchResult) {
        result = dynamicSearchResult;
    }

    @Override
    public void onClick(View v) {
        result.showLoadingState();
        result.presenter.searchKeyword(result.keyword, null);
    }
}
