package com.calbedor.community.data.mine;

public interface ProfileView {


    /**
     * Takes no arguments; the count and load status are pushed through showCount and onFollowResult.
     */
    void onFollowSuccess();

    /**
     * 设置数量
     *
     * @param count
     */
    void showCount(int count);


    /**
     * 数据获取失败
     *
     * @param content
     */
    void onFollowResult(boolean isSuccess, String content);

    /**
     * 退出登录
     */
    void onUnfollowSuccess();
}
