/*
 * Requests the user's level data by GET to ApiUrls.userRatingsUrl. The method, the URL and all
 * four paging params are fixed in the constructor rather than in configure(). There are two parse
 * paths: parseResult builds a bare MyLevelModel, and parseResponse builds a
 * NetModel<MyLevelModel>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.MyLevelModel;

import java.util.Map;

// 我的等级
public class MyLevelRequest extends BaseRequest {

    public MyLevelRequest(String uc_ticket, int pagesize, int pageindex, String pageid) {
        setMethod("GET");
        setUrl(ApiUrls.userRatingsUrl);
        addParam("uc_ticket", uc_ticket);
        addParam("pagesize", pagesize);
        addParam("pageindex", pageindex);
        // pageid is a String passed through unchanged, alongside the int pagesize and pageindex.
        addParam("pageid", pageid);
    }

    @Override
    public MyLevelModel parseResult(String s) {
        return JsonUtils.fromJson(s, new MyLevelType(this).getType());
    }

    @Override
    public NetModel<MyLevelModel> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<MyLevelModel> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new MyLevelNetModelType(this).getType());
    }
}
