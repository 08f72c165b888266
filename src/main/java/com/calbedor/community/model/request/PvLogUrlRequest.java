/*
 * Requests pvLogUploadUrl by GET with no parameters and parses the reply into
 * NetModel<GetPvLogUrlModel> through PvLogUrlTypeToken. Method and URL are set in buildParams,
 * which does not call the base buildParams step.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.GetPvLogUrlModel;

import java.util.Map;

/**
 * @Title PvLogUrlRequest
 */

public class PvLogUrlRequest extends BaseRequest {

    @Override
    public Object parseResponse(Map headers, String response) {
        return parseNetModel(headers, response);
    }

    @Override
    public void buildParams() {
        setMethod("GET");
        setUrl(ApiUrls.pvLogUploadUrl);
    }

     /************************** 以下是MODEL 解析等代码 *******************************************************/


    /**
     * 获取 pv日志地址model的解析
     */
    public NetModel<GetPvLogUrlModel> parseNetModel(Map headers, String response) {
          // Headers are ignored; only the JSON body is parsed.
          return JsonUtils.fromJson(response, new PvLogUrlTypeToken(this).getType());
    }


}
