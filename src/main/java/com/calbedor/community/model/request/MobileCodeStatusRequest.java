/*
 * Sends a mobile number and ticket by GET to testCodeUrl and parses the reply into
 * NetModel<BindMobileCodeModel> through MobileCodeStatusTypeToken. Parameters are added in the
 * constructor. buildParams sets only method and URL and does not call the base step.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.BindMobileCodeModel;

import java.util.Map;

/**
 * @Title MobileCodeStatusRequest
 */

public class MobileCodeStatusRequest extends BaseRequest   {


    /**
     * Both values are added without any null or empty check.
     */
    public MobileCodeStatusRequest(String mobileNumber,String ucTicket) {
        addParam("mobile_number", mobileNumber);
        addParam("uc_ticket", ucTicket);
    }

    @Override
    public void buildParams() {
        setMethod("GET");
        setUrl(ApiUrls.testCodeUrl);
    }

    /*****************************以下是MODEL 解析等代码*******************************************/

    @Override
    public Object parseResponse(Map headers, String response) {
        return parseNetModel(headers, response);
    }

    /**
     * 模型解析
     */
    public NetModel<BindMobileCodeModel> parseNetModel(Map headers, String response) {

        return JsonUtils.fromJson(response, new MobileCodeStatusTypeToken(this).getType());
    }

}
