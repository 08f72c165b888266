/*
 * Shows the server message of a finished request, or the exception message on failure, as a custom
 * toast; no result is passed onward.
 */
package com.calbedor.community.helper;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.ToastUtils;

final class NetToastCallback implements ResultCallback<NetModel<String>> {
    @Override
    public void onSuccess(NetModel<String> stringNetModel) {
        ToastUtils.showCustom(stringNetModel.getMessage());
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showCustom(e.getMessage());
    }
}
