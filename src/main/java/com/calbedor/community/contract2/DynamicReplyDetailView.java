package com.calbedor.community.contract2;

import com.calbedor.community.model.model.DynamicReplyDetailModel;

/***

 * 动态评论
 */

public interface DynamicReplyDetailView {

    /**
     * 没有数据
     */
    void showEmptyState();

    /**
     * The callback above carries no position or model; detail data arrives only through this
     * method.
     */
    void onReplyDetailLoaded(DynamicReplyDetailModel model);
}
