package com.calbedor.community.fragment;

import com.calbedor.community.common.interfaces.RecyclerScrollListener;

/**
 * 动态搜索
 */
class DynamicSearchScrollListener extends RecyclerScrollListener {

    boolean hasMore = true;
    final DynamicSearchResult result;

    DynamicSearchScrollListener(DynamicSearchResult dynamicSearchResult) {
        result = dynamicSearchResult;
    }

    @Override
    public void onLoadMore(int scrollState) {
        /*加载下一页*/
        if (result.hasMore) {
            result.presenter.search(result.keyword, result.adapter.getLastItem());
            result.loadByKeyword("3001000");
        } else {
            result.onNetworkError();
        }
    }
}
