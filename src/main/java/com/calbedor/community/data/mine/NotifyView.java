package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.NotifyModel;

/**
 * onLoadResult reports status only; the data, which may be absent, comes through setNotify.
 */
public interface NotifyView {

    /**
     * 报错失败
     *
     * @param content
     */
    void onLoadResult(boolean isSuccess, String content);

    /**
     * @param notifyModel 可能为空
     * @param hasNext
     */
    void setNotify(NotifyModel notifyModel, boolean hasNext);


}
