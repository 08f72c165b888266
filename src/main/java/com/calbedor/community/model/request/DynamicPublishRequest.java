/*
 * Publishes a post by POST to ApiUrls.postCardUrl. The request adds no fields of its own; the
 * MediaItem passed in supplies them through fillParams, and replies parse into
 * NetModel<DynamicPublishResultModel>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicPublishResultModel;

import java.util.Map;

/**
 * 发送动态
 *
 */
public class DynamicPublishRequest extends BaseRequest{

    private MediaItem listener;

    public DynamicPublishRequest(MediaItem listener){
        this.listener = listener;
    }

    @Override
    public void configure() {
        setUrl(ApiUrls.postCardUrl);
        setMethod("POST");
        // Fields are filled only here, after the URL and method are set, so the MediaItem's
        // contents at configure time are what get sent; a null MediaItem throws
        // NullPointerException at this call.
        listener.fillParams(this);
    }

    @Override
    public NetModel<DynamicPublishResultModel> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<DynamicPublishResultModel> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new DynamicPublishNetModelType(this).getType());
    }
}
