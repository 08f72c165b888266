/*
 * Fetches another user's profile info by GET to ApiUrls.usersUrl and reads the reply as
 * NetModel<List<OtherInfoModel>>, a list even though only one id is sent.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.OtherInfoModel;

import java.util.List;
import java.util.Map;

// 其他人的信息列表
public class OtherInfoListRequest extends BaseRequest {
    public OtherInfoListRequest(int uid) {
        // A single int goes out under the plural key uids, so uid 7 sends uids=7.
        addParam("uids", uid);
    }

    @Override
    public void configure() {
        setMethod("GET");
        setUrl(ApiUrls.usersUrl);
    }

    @Override
    public NetModel<List<OtherInfoModel>> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<List<OtherInfoModel>> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new OtherInfoNetModelType(this).getType());
    }
}
