/*
 * Fetches the list of report types by GET to ApiUrls.getAccusationUrl. It takes no params, so
 * every instance makes the same query. Replies parse through ReportTypeNetModelType as
 * NetModel<List<ReportTypeModel>>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.ReportTypeModel;

import java.util.List;
import java.util.Map;

/**
 * 举报类型列表
 *
 */
public class ReportTypeListRequest extends BaseRequest {
    public ReportTypeListRequest() {
        setMethod("GET");
        setUrl(ApiUrls.getAccusationUrl);
    }

    @Override
    public NetModel<List<ReportTypeModel>> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<List<ReportTypeModel>> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new ReportTypeNetModelType(this).getType());
    }
}
