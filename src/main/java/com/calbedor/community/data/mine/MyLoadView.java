package com.calbedor.community.data.mine;

public interface MyLoadView {

    /**
     * isLoading lets callers skip a second loadData call while one is still running.
     */
    void loadData();

    /**
     * 当前是否正在加载
     *
     * @return
     */
    boolean isLoading();


}
