package com.calbedor.community.contract.dynamic;

public interface DynamicPraiseCallback {

    /**
     * Takes the same position, type and cancel arguments as onPraiseChanged.
     */
    void onPraise(int position, int type, boolean cancel);

    /**
     * @param position 位置
     * @param type     1  主动点赞，2，被动点赞
     */
    void onPraiseChanged(int position, int type, boolean cancel);
}
