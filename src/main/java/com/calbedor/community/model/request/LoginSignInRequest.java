/*
 * Posts the user's ticket to signInUrl and parses the JSON directly into LoginSignInModel, with no
 * NetModel envelope, through parseResult and LoginSignInTypeToken. The constructor sets the URL,
 * the method and the uc_ticket parameter.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.LoginSignInModel;

/**
 * @Title LoginSignInRequest
 */

public class LoginSignInRequest extends BaseRequest {

    public LoginSignInRequest(String access_token) {

        setUrl(ApiUrls.signInUrl);
        setMethod("POST");
        addParam("uc_ticket", access_token);
    }

    /**
     * Left empty, so the base buildParams step does not run for this request.
     */
    @Override
    public void buildParams() {

    }

    /************************** 以下是MODEL 解析等代码*******************************************************/

    /**
     * @param response   请求结果 json 字符串
     */

    @Override
    public Object parseResult(String response) {

        return parseLoginSignIn(response);
    }


    /**
     * 模型解析
     */
    public LoginSignInModel parseLoginSignIn(final String response) {
        return JsonUtils.fromJson(response, new LoginSignInTypeToken(this).getType());
    }


}
