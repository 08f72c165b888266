/*
 * Declares the follow result callbacks, one for failure and one for success, on top of
 * MessageListener.
 */
package com.calbedor.community.contract;

import com.calbedor.community.common.base.MessageListener;

public interface UserActionView extends MessageListener {

    /**
     * 关注失败
     */
    void onFollowFailed();

    /**
     * 关注成功
     */
    void onFollowSuccess();

}
