/*
 * Lists the likes the user has received, by GET to ApiUrls.myTopicLikeDetailUrl, paging with count
 * and last_id rather than a page index. Everything is set in the constructor, and parseResponse
 * delegates to parseNetModel for NetModel<List<MyReceiveLikeModel>>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.MyReceiveLikeModel;

import java.util.List;
import java.util.Map;

// 我收到的赞列表
public class MyReceiveLikeRequest extends BaseRequest {


    public MyReceiveLikeRequest(String uc_ticket, int count, int last_id) {
        setMethod("GET");
        setUrl(ApiUrls.myTopicLikeDetailUrl);
        addParam("uc_ticket", uc_ticket);
        addParam("count", count);
        // last_id is an int cursor taken as given; the params are fixed at construction, so each
        // later page needs a new request.
        addParam("last_id", last_id);
    }

    @Override
    public NetModel<List<MyReceiveLikeModel>> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<List<MyReceiveLikeModel>> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new MyReceiveLikeNetModelType(this).getType());
    }
}
