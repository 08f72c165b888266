/*
 * Lists the user's own replies by GET to ApiUrls.myRepliesUrl and parses them as
 * NetModel<ReplyListModel> through ReplyListNetModelType. The constructor queues five params;
 * configure() runs the base configure first and then sets the method and URL.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.ReplyListModel;

import java.util.Map;

public class MyRepliesRequest extends BaseRequest {

    public MyRepliesRequest(String uc_ticket, int pagesize, int pageindex, String pageid, String netmode) {
        addParam("uc_ticket", uc_ticket);
        addParam("pagesize", pagesize);
        addParam("pageindex", pageindex);
        addParam("pageid", pageid);
        // netmode is a String forwarded unchanged; this class applies no check to it or to pageid.
        addParam("netmode", netmode);
    }

    @Override
    public void configure() {
        super.configure();
        setMethod("GET");
        setUrl(ApiUrls.myRepliesUrl);
    }

    @Override
    public NetModel<ReplyListModel> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<ReplyListModel> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new ReplyListNetModelType(this).getType());
    }
}
