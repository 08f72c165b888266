/*
 * Gson type token for a bare MessageCountModel, used by MessageCountRequest.parseResult rather
 * than the enveloped parse.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.model.model.MessageCountModel;
import com.google.gson.reflect.TypeToken;

/**
 * @Title MessageCountTypeToken
 * @Description 消息统计
 */

 class MessageCountTypeToken extends TypeToken<MessageCountModel> {

    MessageCountTypeToken(MessageCountRequest request) {
        super();
    }
}
