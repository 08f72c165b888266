/*
 * Sends a GET to topicLikeUrl for like info on a topic and a set of replies, parsed as
 * NetModel<List<DynamicLikeModel>>. The constructor keeps the values, and they become params only
 * when configure runs.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicLikeModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 获取点赞信息
 */
public class DynamicLikeRequest extends BaseRequest {
    private long topicId;
    private String replyIds;
    private int uid;

    public DynamicLikeRequest(long topicId, String replyIds,int uid) {
        this.topicId = topicId;
        this.replyIds = replyIds;
        this.uid = uid;
    }

    @Override
    public void configure() {
        setMethod("GET");
        setUrl(ApiUrls.topicLikeUrl);
        addParam("topic_id", topicId);
        addParam("reply_ids", replyIds);
        // Any uid of zero or less is sent as 0: -5 is sent as "uid"=0, while 17 is sent as it is.
        if(uid > 0) {
            addParam("uid", uid);
        } else {
            addParam("uid",0);
        }
    }

    public NetModel<List<DynamicLikeModel>> parseDynamicLikes(Map headers, String data){
        Type type = new DynamicLikeListTypeToken(this).getType();
        return JsonUtils.fromJson(data, type);
    }


    @Override
    public Object parseResponse(Map headers, String data) {
        return parseDynamicLikes(headers, data);
    }
}
