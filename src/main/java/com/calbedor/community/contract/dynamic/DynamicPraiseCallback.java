package com.calbedor.community.contract.dynamic;

public interface DynamicPraiseCallback {

    /**
     * Takes the same position, count and state arguments as onOpposeChanged.
     */
    void onLikeChanged(int position, int likeCount, boolean isLike);

    /**
     * @param position 位置
     * @param likeCount 数量
     */
    void onOpposeChanged(int position, int likeCount, boolean isOppose);
}
