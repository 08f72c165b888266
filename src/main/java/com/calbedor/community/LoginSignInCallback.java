/*
 * Callback for a request returning LoginSignInModel, created by MainActivity: a successful
 * response goes straight to SignInLevelPopup.show, while a failure runs an empty handler and shows
 * nothing.
 */
package com.calbedor.community;

import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.NetRequest;
import com.calbedor.community.helper.SignInLevelPopup;
import com.calbedor.community.model.model.LoginSignInModel;

class LoginSignInCallback implements NetCallback<LoginSignInModel> {
    final MainActivity activity;
    
    LoginSignInCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NetRequest request, LoginSignInModel responseModel) {
        SignInLevelPopup.show(responseModel);
    }

    @Override
    public void onFailure(NetRequest request, AhNetException exception) {

    }
}
