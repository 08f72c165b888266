/*
 * Posts a mobile number and ticket to bindingMobileCodeUrl and parses the reply into
 * NetModel<BindMobileCodeModel> through SendBindMobileCodeTypeToken. Parameters are added in the
 * constructor. buildParams sets method and URL and does not call the base buildParams step.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.BindMobileCodeModel;

import java.util.Map;

/**
 * @Title SendBindMobileCodeRequest
 */

public class SendBindMobileCodeRequest extends BaseRequest {

  @Override
  public Object parseResponse(Map headers, String response) {
    return parseNetModel(headers, response);
  }

  /**
   * Both values are added without any null or empty check.
   */
  public SendBindMobileCodeRequest(String mobileNumber, String ucTicket) {
    addParam("mobile_number", mobileNumber);
    addParam("uc_ticket", ucTicket);
  }

  @Override
  public void buildParams() {
    setMethod("POST");
    setUrl(ApiUrls.bindingMobileCodeUrl);
  }

  /******************************* 以下是MODEL 解析等代码 ************************************/
  /** 模型解析 **/
  public NetModel<BindMobileCodeModel> parseNetModel(Map headers, String response) {
    return JsonUtils.fromJson(response, new SendBindMobileCodeTypeToken(this).getType());
  }

}
