/*
 * Loads one user's own topic list by GET to ApiUrls.onesTopicListUrl and offers two parsers:
 * parseResponse reads a NetModel envelope around List<MyDynamicModel>, and parseResult reads a
 * bare List<MyDynamicModel>. The int constructor queues uid, topic_id and pagesize; the String
 * constructor hands its URL to the base and queues none.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.MyDynamicModel;

import java.util.List;
import java.util.Map;

/**
 * 我的主贴列表
 *
 */
public class MyDynamicListRequest extends BaseRequest {
    public MyDynamicListRequest(int uid, int topicId, int pageSize) {
        addParam("uid", uid);
        addParam("topic_id", topicId);
        addParam("pagesize", pageSize);
    }

    public MyDynamicListRequest(String url) {
        super(url);
    }

    @Override
    public void configure() {
        // The base configure runs first, so the method and URL set after it are the last values
        // set during this call.
        super.configure();
        setMethod("GET");
        setUrl(ApiUrls.onesTopicListUrl);
    }

    @Override
    public NetModel<List<MyDynamicModel>> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<List<MyDynamicModel>> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new MyDynamicNetModelType(this).getType());
    }

    @Override
    public List<MyDynamicModel> parseResult(String s) {
        return parseList(s);
    }

    public List<MyDynamicModel> parseList(String s){
        return JsonUtils.fromJson(s, new MyDynamicListType(this).getType());
    }
}
