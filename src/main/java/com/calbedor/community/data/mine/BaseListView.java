package com.calbedor.community.data.mine;

/**
 * Both methods carry a message string; only onLoadResult adds a success flag.
 */
public interface BaseListView {

    //刷新数据
    void onRefresh(String msg);

    //加载失败
    void onLoadResult(boolean isSuccess, String msg);

}
