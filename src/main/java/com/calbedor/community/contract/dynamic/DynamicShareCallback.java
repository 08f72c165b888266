package com.calbedor.community.contract.dynamic;

import android.view.View;

public interface DynamicShareCallback {

    /**
     * 分享结果回调
     *
     * @param dynamicId
     * @param shareCount
     */
    void onShareResult(boolean isSuccess, int code, long userId, long dynamicId, int shareCount);

    /**
     * Shares its first five parameters with onShareResult, including one still named shareCount,
     * then adds a View and a cancel flag.
     */
    void onPraiseResult(boolean isSuccess, int code, long userId, long dynamicId, int shareCount,View imgPraise,boolean isCancel);
}
