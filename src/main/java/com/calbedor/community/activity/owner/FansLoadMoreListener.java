/*
 * Asks for the next page of fans when the list reaches its bottom, passing page size 20 first and
 * then the id of the last loaded fan.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.AutoLoadMoreListView;
import com.calbedor.community.model.model.FollowFansUserModel;

/**
 * 底部加载更多，请求下一页粉丝数据
 */
class FansLoadMoreListener implements AutoLoadMoreListView.LoadMoreListener {
    
    final MyFansFragment fragment;

    FansLoadMoreListener(MyFansFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        
        // An empty adapter has no last fan, so no request is made.
        if (fragment.fansAdapter.getCount() > 0) {
            
            FollowFansUserModel followUserModel = fragment.fansAdapter.getModel(fragment.fansAdapter.getCount() - 1);
            fragment.fansPresenter.loadPage(20, followUserModel.getId());
        }
    }

    @Override
    public void onLoadFinished() {
    }
}
