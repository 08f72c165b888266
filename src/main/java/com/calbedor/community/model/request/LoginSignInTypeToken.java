/*
 * Gson type token for LoginSignInModel itself, with no NetModel wrapper, used by
 * LoginSignInRequest.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.model.model.LoginSignInModel;
import com.google.gson.reflect.TypeToken;

/**
 * @Title LoginSignInTypeToken
 */

 class LoginSignInTypeToken extends TypeToken<LoginSignInModel> {

     LoginSignInTypeToken(LoginSignInRequest request) {
        super();
    }
}
