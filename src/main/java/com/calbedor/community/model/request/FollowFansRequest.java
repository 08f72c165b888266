/*
 * Fetches one page of a user's followers by GET to ApiUrls.followersUrl and parses it as
 * NetModel<List<FollowFansUserModel>>. All four query params are added in the constructor;
 * configure() only sets the method and URL.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.FollowFansUserModel;

import java.util.List;
import java.util.Map;

// 我的粉丝列表
public class FollowFansRequest extends BaseRequest {
    public FollowFansRequest(int uid, String ucTicket, int pageSize, long maxId) {
        addParam("uid", uid);
        addParam("uc_ticket", ucTicket);
        addParam("pagesize", pageSize);
        // max_id is a long cursor taken as given; this class never advances it, so each further
        // page needs a new request built with the next value.
        addParam("max_id", maxId);
    }

    @Override
    public void configure() {
        setMethod("GET");
        setUrl(ApiUrls.followersUrl);
    }

    @Override
    public NetModel<List<FollowFansUserModel>> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<List<FollowFansUserModel>> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new FollowFansNetModelType(this).getType());
    }
}
