/*
 * Receives the reply load status with text, and a received replies model with a hasNext flag.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.model.model.MyReceiveRepliesModel;

public interface MyReplyListView {

    /**
     * 加载失败
     *
     * @param content
     */
    void setLoadState(boolean isSuccess, String content);

    void setData(MyReceiveRepliesModel list, boolean hasNext);
}
