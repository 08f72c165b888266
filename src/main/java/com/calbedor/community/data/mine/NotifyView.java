package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.NotifyModel;

/**
 * setLoadState reports status only; the data, which may be absent, comes through setData.
 */
public interface NotifyView {

    /**
     * 报错失败
     *
     * @param content
     */
    void setLoadState(boolean isSuccess, String content);

    /**
     * @param notifyModel 可能为空
     * @param hasNext
     */
    void setData(NotifyModel notifyModel, boolean hasNext);


}
