package com.calbedor.community.contract.dynamic;

import android.view.View;

import com.calbedor.community.common.interfaces.DynamicActionCallback;
import com.calbedor.community.view.ShareEntity;

public interface DynamicMoreCallback {

    /**
     * 删除动态
     */
    void deleteDynamic(long dynamicId);

    /**
     * @param dynamicId
     * @param action
     * @param isSet
     */
    void performAction(int action, long dynamicId, boolean isSet);

    /**
     * The screen comes from the caller, so share feedback goes to whichever screen the caller
     * passes.
     */
    void share(DynamicActionCallback actionCallback, View v, ShareEntity shareEntity);
}
