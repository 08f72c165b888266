/*
 * Stores the topic id and ticket at construction and adds them as params only in configure, which
 * also sets POST and deleteTopicUrl; the reply is parsed as a NetModel.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class DeleteTopicRequest extends BaseRequest {
    private long topicId;
    private String ucTicket;

    public DeleteTopicRequest(long topicId, String ucTicket) {
        this.topicId = topicId;
        this.ucTicket = ucTicket;
    }

    @Override
    public void configure() {
        setMethod("POST");
        setUrl(ApiUrls.deleteTopicUrl);
        addParam("topic_id", topicId);
        addParam("uc_ticket",ucTicket);
    }

    /**
     * The token captures raw NetModel, so the declared NetModel<Object> holds whatever Gson builds
     * for the untyped result.
     */
    public NetModel<Object> parseDeleteTopic(Map headers, String data) {
        Type type = new DeleteTopicTypeToken(this).getType();
        return JsonUtils.fromJson(data, type);
    }

    @Override
    public Object parseResponse(Map headers, String data) {
        return parseDeleteTopic(headers, data);
    }
}
