package com.calbedor.community.contract;

import com.calbedor.community.common.base.MessageListener;

/***

 * 用户关注信息
 */

public interface UserFollowView extends MessageListener {
    /**
     * 验证码按钮复位
     */
    void resetCodeButton();

    /**
     * 验证码按钮文字
     *
     * @param model
     */
    void setCodeButtonText(String model);

    /**
     * 验证码已发送
     *
     * @param model
     */
    void onCodeSent(String model);
}
