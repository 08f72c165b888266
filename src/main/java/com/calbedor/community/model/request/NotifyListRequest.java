/*
 * Fetches a page of system notices by GET to ApiUrls.systemNoticeUrl. The method, the URL and
 * three params are set in the constructor, with no configure() override. The body parses into
 * NetModel<NotifyModel>, which wraps a single model rather than a list.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.NotifyModel;

import java.util.Map;

/**
 * 通知列表
 */
public class NotifyListRequest extends BaseRequest {
    public NotifyListRequest(String uc_ticket, int pagesize, int pageindex) {
        setMethod("GET");
        setUrl(ApiUrls.systemNoticeUrl);
        addParam("uc_ticket", uc_ticket);
        addParam("pagesize", pagesize);
        addParam("pageindex", pageindex);
    }

    @Override
    public NetModel<NotifyModel> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<NotifyModel> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new NotifyNetModelType(this).getType());
    }
}
