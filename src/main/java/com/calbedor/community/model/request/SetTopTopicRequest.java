/*
 * Posts bbs_id, topic_id, type and uc_ticket to setTopTopicUrl. The constructor only stores the
 * values and buildParams adds them as parameters. The response type is fixed by the generic
 * argument NetModel<Object>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

public class SetTopTopicRequest extends BaseRequest<NetModel<Object>> {
    /**
     * The two values intended for the type argument. type is sent exactly as given and is not
     * checked against them.
     */
    public static final String ACTION_ADD = "add";
    public static final String ACTION_DELETE = "del";

    private int bbsId;
    private long topicId;
    private String type;
    private String ucTicket;

    public SetTopTopicRequest(int bbsId, long topicId, String type, String ucTicket) {
        this.bbsId = bbsId;
        this.topicId = topicId;
        this.type = type;
        this.ucTicket = ucTicket;
    }

    @Override
    public void buildParams() {
        setMethod("POST");
        setUrl(ApiUrls.setTopTopicUrl);
        addParam("bbs_id", bbsId);
        addParam("topic_id", topicId);
        addParam("type", type);
        addParam("uc_ticket", ucTicket);
    }
}
