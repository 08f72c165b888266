/*
 * Fetches the replies the user has received by GET to ApiUrls.myReceiveRepliesUrl and fixes
 * everything when constructed. It has two parsers: parseResult yields a bare
 * MyReceiveRepliesModel, and parseResponse yields a NetModel around it, each through its own
 * TypeToken class.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.MyReceiveRepliesModel;

import java.util.Map;

public class MyReceiveRepliesRequest extends BaseRequest {

    /**
     * Same five keys as MyRepliesRequest, but here method and URL are set in the constructor, not
     * in configure().
     */
    public MyReceiveRepliesRequest(String uc_ticket, int pagesize, int pageindex, String pageid, String netmode) {
        setMethod("GET");
        setUrl(ApiUrls.myReceiveRepliesUrl);
        addParam("uc_ticket", uc_ticket);
        addParam("pagesize", pagesize);
        addParam("pageindex", pageindex);
        // netmode is queued before pageid here, the reverse of MyRepliesRequest's order.
        addParam("netmode", netmode);
        addParam("pageid", pageid);
    }

    @Override
    public MyReceiveRepliesModel parseResult(String s) {
        // The body must be the model itself here; an enveloped reply goes through parseResponse
        // instead.
        return JsonUtils.fromJson(s, new MyReceiveRepliesType(this).getType());
    }

    @Override
    public NetModel<MyReceiveRepliesModel> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<MyReceiveRepliesModel> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new MyReceiveRepliesNetModelType(this).getType());
    }
}
