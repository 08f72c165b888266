/*
 * Paging listener for the search results. When more is needed and the result still has pages, it
 * requests the next page with a copy of the loaded items and calls loadByKeyword with a fixed id;
 * otherwise it calls onLoadMoreComplete.
 */
package com.calbedor.community.fragment;

import com.calbedor.community.common.interfaces.RecyclerScrollListener;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.ArrayList;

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
            result.presenter.searchKeyword(result.keyword, new ArrayList<DynamicAndReplyModel>(result.adapter.getItems()));
            result.loadByKeyword("3001000");
        } else {
            result.onLoadMoreComplete();
        }
    }
}
