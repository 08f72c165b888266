/*
 * Requests count totals for another user by GET to ApiUrls.messageStatisticsUrl. uid is the only
 * param, and everything is set in the constructor. The reply parses as a single
 * NetModel<OtherOwnerCountModel>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.OtherOwnerCountModel;

import java.util.Map;

// 其他人的总数统计
public class OtherOwnerCountRequest extends BaseRequest {

    public OtherOwnerCountRequest( int uid) {
        setMethod("GET");
        setUrl(ApiUrls.messageStatisticsUrl);
        addParam("uid", uid);
    }

    @Override
    public NetModel<OtherOwnerCountModel>  parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<OtherOwnerCountModel> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new OtherOwnerCountNetModelType(this).getType());
    }
}
