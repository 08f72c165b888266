/*
 * Sends a new head image value by POST to ApiUrls.updateHeadImgUrl and reads the reply as
 * NetModel<Boolean> via BooleanResultType. The two-argument constructor queues uc_ticket and
 * headImg; the URL constructor gives its URL to the base and queues nothing. configure() calls the
 * base version before setting POST and the URL.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;

import java.util.Map;

/**
 * 头像更新请求
 *
 */
public class UpdateHeadImgRequest extends BaseRequest {

    public UpdateHeadImgRequest(String uc_ticket, String headImg) {
        addParam("uc_ticket", uc_ticket);
        addParam("headImg", headImg);
    }

    public UpdateHeadImgRequest(String url) {
        super(url);
    }

    @Override
    public void configure() {
        super.configure();
        setMethod("POST");
        setUrl(ApiUrls.updateHeadImgUrl);
    }

    @Override
    public NetModel<Boolean> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<Boolean> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new BooleanResultType(this).getType());
    }
}
