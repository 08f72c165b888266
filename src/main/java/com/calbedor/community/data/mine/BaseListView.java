package com.calbedor.community.data.mine;

/**
 * Both methods carry a message string; only setLoadState adds a success flag.
 */
public interface BaseListView {

    //刷新数据
    void showError(String msg);

    //加载失败
    void setLoadState(boolean isSuccess, String msg);

}
