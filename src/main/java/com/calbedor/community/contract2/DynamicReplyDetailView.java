package com.calbedor.community.contract2;

import com.calbedor.community.model.model.DynamicReplyDetailModel;

/***

 * 动态评论
 */

public interface DynamicReplyDetailView {

    /**
     * 回复列表Item点击了
     */
    void onReplyItemClick();

    /**
     * The click callback above carries no position or model; detail data arrives only through this
     * method.
     */
    void setReplyDetail(DynamicReplyDetailModel model);
}
