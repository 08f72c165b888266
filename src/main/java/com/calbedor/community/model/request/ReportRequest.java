/*
 * Sends a GET to reportUrl for a topic or for one of its replies, with parameters, URL and method
 * all set in the constructors. The reply is parsed as a raw NetModel through
 * ReportResultTypeToken.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;

import java.util.Map;

/**
 * @Title ReportRequest
 */

public class ReportRequest extends BaseRequest {

  @Override
  public Object parseResponse(Map headers, String response) {
    return parseNetModel(headers, response);
  }

  /**
   * @param topic_id 帖子id
   */
  public ReportRequest(long topic_id) {
    // The topic-only form always sends replyid 0 rather than leaving it out. For example,
    // ReportRequest(5) sends topicid 5 and replyid 0.
    addParam("topicid", topic_id);
    addParam("replyid", 0);
    setUrl(ApiUrls.reportUrl);
    setMethod("GET");

  }

  /**
   * @param reply_id 评论id
   */
  public ReportRequest(long topic_id, long reply_id) {
    addParam("topicid", topic_id);
    addParam("replyid", reply_id);
    setUrl(ApiUrls.reportUrl);
    setMethod("GET");

  }

  @Override
  public void buildParams() {
    super.buildParams();
  }

  public NetModel parseNetModel(Map headers, String response) {
    return JsonUtils.fromJson(response, new ReportResultTypeToken(this).getType());
  }

}
