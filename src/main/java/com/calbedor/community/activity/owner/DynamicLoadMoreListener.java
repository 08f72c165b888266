/*
 * Asks for the next page of dynamic entries when the list reaches its bottom, keyed on the id of
 * the last loaded entry.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.model.model.MyDynamicModel;

/**
 * 底部加载更多，请求下一页动态数据
 */
class DynamicLoadMoreListener implements AutoLoadMoreListView.LoadMoreListener {
    
    final MyDynamicFragment fragment;

    DynamicLoadMoreListener(MyDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        
        // An empty adapter has no last id, so nothing is requested; every request asks for a page
        // of 20.
        if (fragment.dynamicAdapter.getCount() > 0) {
            MyDynamicModel myDynamicModel = fragment.dynamicAdapter.getItemModel(fragment.dynamicAdapter.getCount() - 1);
            if (myDynamicModel != null) {
                // 以最后一条动态的 id 请求下一页
                fragment.dynamicPresenter.loadPage((int) myDynamicModel.getId(), 20);
            }
        }
    }

    @Override
    public void onLoadFinished() {
    }
}
