package com.calbedor.community.data.query;

import com.calbedor.community.model.model.CircleModel;

/***

 * 1 对应的是圈子排行榜接口
 * 2 圈子简介详情，显示简介（圈主信息）和活跃度排行榜
 */

public interface CircleDetailView {

   /**
    * Failure carries no reason: initContentLayout redraws after a follow change, and
    * onCircleReceived is the only data method in this interface.
    */
   void initContentLayout();

   void onCircleReceived(CircleModel model);

}
