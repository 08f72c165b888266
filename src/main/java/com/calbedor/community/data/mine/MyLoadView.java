package com.calbedor.community.data.mine;

public interface MyLoadView {

    /**
     * isShowing lets callers skip a reload of a view that is not shown.
     */
    void reload();

    /**
     * 当前是否正在加载
     *
     * @return
     */
    boolean isShowing();


}
