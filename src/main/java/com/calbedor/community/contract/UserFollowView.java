package com.calbedor.community.contract;

import com.calbedor.community.common.base.MessageListener;

/***

 * 用户关注信息
 */

public interface UserFollowView extends MessageListener {
    /**
     * 关注成功
     */
    void onFollowSuccess();

    /**
     * 取消关注失败
     *
     * @param model
     */
    void onUnfollowFailed(String model);

    /**
     * 关注失败
     *
     * @param model
     */
    void onFollowFailed(String model);
}
