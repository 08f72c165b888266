/*
 * Extends ReplyInputCallback with one call that delivers the message counts as a
 * MessageCountModel.
 */
package com.calbedor.community.data.mine;

import com.calbedor.community.common.interfaces.ReplyInputCallback;
import com.calbedor.community.model.model.MessageCountModel;

public interface MessageCountView extends ReplyInputCallback {

    /**
     * 获取数量
     *
     * @param number
     */
    void showMessageCount(MessageCountModel number);


}
