/*
 * Gson type token for NetModel<MessageCountModel>, the enveloped form that MessageCountRequest
 * uses in parseNetModel. MessageCountTypeToken covers the bare model instead.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MessageCountModel;
import com.google.gson.reflect.TypeToken;

/**
 * @Title MessageCountNetTypeToken
 * @Description 消息统计
 */


class MessageCountNetTypeToken extends TypeToken<NetModel<MessageCountModel>> {
    MessageCountNetTypeToken(MessageCountRequest request) {
        super();
    }
}
