/*
 * Sends a POST to removeReplyUrl to delete a reply. The ids and ticket are kept from the
 * constructor and sent in configure, and the reply is parsed as NetModel<Integer>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.common.utils.NetworkUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class ReplyDeleteRequest extends BaseRequest {
    private long id;
    private long topicId;
    private long pid;
    private String ucTicket;

    public ReplyDeleteRequest(long id, long topicId, long pid, String ucTicket) {
        this.id = id;
        this.topicId = topicId;
        this.pid = pid;
        this.ucTicket = ucTicket;
    }

    @Override
    public void configure() {
        setMethod("POST");
        setUrl(ApiUrls.removeReplyUrl);
        addParam("id", id);
        addParam("topicid",topicId);
        addParam("pid",pid);
        addParam("uc_ticket",ucTicket);
        // netmode is read from NetworkUtils when configure runs, not when the request is built, so
        // it reflects the network state at that moment.
        addParam("netmode", NetworkUtils.getNetMode());
    }

    public NetModel<Integer> parseReplyDelete(Map headers, String data){
        Type type = new ReplyDeleteTypeToken(this).getType();
        return JsonUtils.fromJson(data,type);
    }

    @Override
    public Object parseResponse(Map headers, String data) {
        return parseReplyDelete(headers, data);
    }
}
