/*
 * Publishes a post by POST to postUrl. The post content is not held by the request but is written
 * into it by a MediaItem at build time. The reply is parsed into
 * NetModel<DynamicPublishResultModel> through PublishDynamicTypeToken.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicPublishResultModel;

import java.util.Map;

public class  PublishDynamicRequest extends BaseRequest {

  private MediaItem listener;

  @Override
  public Object parseResponse(Map headers, String response) {
    return parseNetModel(headers, response);
  }

  /**
   * @param listener 负责向请求填入发布内容
   */
  public PublishDynamicRequest(MediaItem listener) {
    this.listener = listener;
  }

  @Override
  public void buildParams() {
    setUrl(ApiUrls.postUrl);
    setMethod("POST");
    // fillParams runs after URL and method are set and receives this request. A null listener
    // throws NullPointerException here, not in the constructor.
    listener.fillParams(this);

  }

  /** **************************** 以下是MODEL 解析等代码 ******************************* */
  /** 发布解析结果 **/
  public NetModel<DynamicPublishResultModel> parseNetModel(Map headers, String response) {
    return JsonUtils.fromJson(response, new PublishDynamicTypeToken(this).getType());
  }
}
