/*
 * Lists feedback for one member with a GET to feedbackListUrl. memberid is added in the
 * constructor, and method and URL are set after the base buildParams step. The JSON maps straight
 * onto FeedbackListNModel by class rather than through a type token.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.FeedbackListNModel;

import java.util.Map;

public class FeedbackListRequest extends BaseRequest {

    public FeedbackListRequest(int memberid) {
        addParam("memberid", memberid);
    }

    @Override
    public void buildParams() {
        super.buildParams();
        setMethod("GET");
        setUrl(ApiUrls.feedbackListUrl);
    }

    public FeedbackListNModel parseNetModel(Map headers, String response) {

        return JsonUtils.fromJson(response, FeedbackListNModel.class);
    }

    @Override
    public Object parseResponse(Map headers, String response) {
        return parseNetModel(headers, response);
    }

}
