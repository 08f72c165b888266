package com.calbedor.community.data.mine;

public interface ProfileView {


    /**
     * Takes no arguments; the count and load status are pushed through setCount and onLoadResult.
     */
    void refreshData();

    /**
     * 设置数量
     *
     * @param count
     */
    void setCount(int count);


    /**
     * 数据获取失败
     *
     * @param content
     */
    void onLoadResult(boolean isSuccess, String content);

    /**
     * 退出登录
     */
    void onLogout();
}
