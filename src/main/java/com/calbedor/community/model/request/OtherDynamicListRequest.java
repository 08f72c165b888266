/*
 * Loads another user's topic list from ApiUrls.onesTopicListUrl, the same endpoint
 * MyDynamicListRequest uses, and adds login_uid beside uid. The four-argument constructor queues
 * uid, topic_id, pagesize and login_uid; the String constructor gives its URL to the base and
 * queues nothing. Replies parse as NetModel<List<OtherDynamicModel>>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.OtherDynamicModel;

import java.util.List;
import java.util.Map;

/**
 * 其他人的主贴列表
 *
 */
public class OtherDynamicListRequest extends BaseRequest {
    public OtherDynamicListRequest(int uid, long topicId, int pageSize, long loginUid) {
        addParam("uid", uid);
        addParam("topic_id", topicId);
        addParam("pagesize", pageSize);
        addParam("login_uid", loginUid);
    }

    public OtherDynamicListRequest(String url) {
        super(url);
    }

    @Override
    public void configure() {
        // The base configure runs before GET and the URL are set, so these two calls come last.
        super.configure();
        setMethod("GET");
        setUrl(ApiUrls.onesTopicListUrl);
    }

    @Override
    public NetModel<List<OtherDynamicModel>> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<List<OtherDynamicModel>> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new OtherDynamicNetModelType(this).getType());
    }
}
