package com.calbedor.community.data.query;

/***

 * 圈子选中之后设置圈子id
 */

public interface CircleSelectView {

    /**
     * Receives the followed circle's id, or 0 when a batch was followed.
     */
    void onCircleFollowed(int circleId);

}
