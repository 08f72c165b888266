/*
 * Posts a reply to addReplyUrl, with its content written into the request by a MediaItem at build
 * time. The reply is parsed into NetModel<DynamicAndReplyModel> through SubmitReplyTypeToken.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.Map;

/** 发回帖请求 **/

public class SubmitReplyRequest extends BaseRequest {

  /**
   * Assigned in the constructor and read in buildParams, where a null value throws
   * NullPointerException.
   */
  MediaItem listener;


  public SubmitReplyRequest(MediaItem listener) {

    this.listener = listener;
  }

  @Override
  public Object parseResponse(Map headers, String response) {
    return parseNetModel(headers, response);
  }

  @Override
  public void buildParams() {
    setMethod("POST");
    setUrl(ApiUrls.addReplyUrl);
    listener.fillParams(this);

  }

  public NetModel<DynamicAndReplyModel> parseNetModel(Map headers, String response) {
    NetModel<DynamicAndReplyModel> netModel =JsonUtils.fromJson(response, new SubmitReplyTypeToken(this).getType());
    // A result whose pid is 0 gets type 11, and any other result keeps the type Gson gave it. A
    // null envelope or null result is returned unchanged.
    if(netModel != null&&netModel.getResult() != null&& netModel.getResult().getPid() == 0){  //这个是主贴
       netModel.getResult().setType(11);
    }

    return  netModel;
  }

}
