/*
 * Loads another user's circle list by GET to ApiUrls.favoriteBbsUrl, keyed only by uid, and reads
 * the reply as NetModel<List<OtherCircleModel>>. The uid is queued at construction; configure()
 * sets only the method and URL.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.OtherCircleModel;

import java.util.List;
import java.util.Map;

// 其他人的圈子列表
public class OtherCircleListRequest extends BaseRequest {
    public OtherCircleListRequest(int uid) {
        addParam("uid", uid);
    }

    @Override
    public void configure() {
        setMethod("GET");
        setUrl(ApiUrls.favoriteBbsUrl);
    }

    @Override
    public NetModel<List<OtherCircleModel>> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<List<OtherCircleModel>> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new OtherCircleNetModelType(this).getType());
    }
}
