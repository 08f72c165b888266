/*
 * Fetches one page of the accounts a user follows by GET to ApiUrls.followingUrl. It takes the
 * same four params as FollowFansRequest and parses into the same
 * NetModel<List<FollowFansUserModel>>; the two differ only in URL and token class.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.FollowFansUserModel;

import java.util.List;
import java.util.Map;

// 我的关注列表
public class FollowListRequest extends BaseRequest {
    public FollowListRequest(int uid, String ucTicket, int pageSize, long maxId) {
        addParam("uid", uid);
        addParam("uc_ticket", ucTicket);
        addParam("pagesize", pageSize);
        // max_id is stored as a long exactly as passed; paging forward means constructing a new
        // request with a new cursor.
        addParam("max_id", maxId);
    }

    @Override
    public void configure() {
        setMethod("GET");
        setUrl(ApiUrls.followingUrl);
    }

    @Override
    public NetModel<List<FollowFansUserModel>> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<List<FollowFansUserModel>> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new FollowListNetModelType(this).getType());
    }
}
