package com.calbedor.community.contract2;

/**
 * Inherits the whole DynamicListView contract and adds only the error-layout state callback.
 */
public interface DynamicDetailView extends DynamicListView {

    /**
     * 设置错误页状态
     *
     */
    void onError(int errorType);

}
