package com.calbedor.community.fragment;

import android.view.View;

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
        result.presenter.search(result.keyword, result.adapter.getLastItem());
    }
}
