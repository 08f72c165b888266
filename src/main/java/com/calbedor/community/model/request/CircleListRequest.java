/*
 * Requests collectionBbsUrl for a user's circles and parses the body as
 * NetModel<List<CircleModel>>. The uid is added as a parameter only when configure runs, not at
 * construction.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.CircleModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class CircleListRequest extends BaseRequest {
    public String uid = "";

    public CircleListRequest(String uid) {
        setUrl(ApiUrls.collectionBbsUrl);
        this.uid = uid;
    }

    /**
     * Delegates with an empty uid, so "uid" is still sent, as an empty string.
     */
    public CircleListRequest() {
        this("");
    }

    @Override
    public void configure() {
        addParam("uid", uid);
    }

    public NetModel<List<CircleModel>> parseCircleList(Map headers, String data){
        Type type = new CircleListTypeToken(this).getType();
        return JsonUtils.fromJson(data,type);
    }
    @Override
    public Object parseResponse(Map headers, String data) {
        return parseCircleList(headers, data);
    }
}
