package com.calbedor.community.contract.dynamic;

import android.view.View;

import com.calbedor.community.common.interfaces.ToastHost;
import com.calbedor.community.view.ShareEntity;

public interface DynamicMoreCallback {

    /**
     * 删除更多浮层
     */
    void onDelete(long dynamicId);

    /**
     * @param dynamicId
     * @param pos
     * @param hasVote
     */
    void onMoreAction(int pos, long dynamicId, boolean hasVote);

    /**
     * The toast host comes from the caller, so share feedback goes to whichever host the caller
     * passes.
     */
    void onShare(ToastHost mSuperActivityToast, View v, ShareEntity shareEntity);
}
