package com.calbedor.community.contract;

import com.calbedor.community.model.model.ThirdCommonModel;

/**
 * 登录时候的数据回调
 */

public interface UserLoginView {

    /**
     * 成功
     */
    void onLoginSuccess(ThirdCommonModel comntent);

    /**
     * 失败
     */
    void onLoginFailed(String content, Throwable throwabl);

    /**
     * 取消
     *
     */
    void onLoginCancel();


}
