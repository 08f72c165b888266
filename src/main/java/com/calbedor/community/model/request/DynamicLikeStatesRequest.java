/*
 * Queries like states for a set of topics. The constructor adds topic_ids and, when it is given,
 * uid; configure() fixes GET and ApiUrls.topicListLikeUrl; parseResponse delegates to
 * parseNetModel, which reads the body as NetModel<List<DynamicLikeModel>>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicLikeModel;

import java.util.List;
import java.util.Map;

/**
 * 主贴列表点赞状态查询
 *
 */
public class DynamicLikeStatesRequest extends BaseRequest {
    public DynamicLikeStatesRequest(String topic_ids, int uid) {
        addParam("topic_ids", topic_ids);
        // uid is sent only when it is positive: uid 0 or -1 sends topic_ids alone, while uid 42
        // adds uid=42.
        if (uid > 0)
            addParam("uid", uid);
    }

    @Override
    public void configure() {
        setMethod("GET");
        setUrl(ApiUrls.topicListLikeUrl);
    }

    @Override
    public NetModel<List<DynamicLikeModel>> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<List<DynamicLikeModel>> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new DynamicLikeNetModelType(this).getType());
    }
}
