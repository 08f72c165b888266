package com.calbedor.community.contract.dynamic;

import android.view.View;

public interface DynamicShareCallback {

    /**
     * 踩/取消踩
     *
     * @param dynamicId
     * @param type
     */
    void oppose(boolean isOppose, int position, long dynamicId, long replyId, int type);

    /**
     * Shares its first five parameters with oppose, then adds the tapped View and whether to show
     * the "+1".
     */
    void like(boolean isLike, int position, long dynamicId, long replyId, int type,View likeView,boolean showPlusOne);
}
