package com.calbedor.community.presenter.account;

import android.content.Context;
import android.content.Intent;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.login.UserLoginCallback;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRoleModel;

import java.util.List;

/**
 * Ends a login once the user is stored with its roles. A user the server still asks to complete
 * goes on to the profile form: with the phone part (and loginType as the source platform) when the
 * account has no number yet, else without it (1001).
 */
class LoginCompleteCallback extends UserLoginCallback {
    final Context context;
    final UserInfoModel user;
    final int loginType;

    LoginCompleteCallback(Context context, UserInfoModel user, int loginType) {
        super(user, true);
        this.context = context;
        this.user = user;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(NetModel<List<UserRoleModel>> result) {
        super.onSuccess(result);
        if ("1".equals(user.getNeed_fill_userinfo())) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.calbedor.community.activity.account.AccountSupplementInfoActivity");
            intent.putExtra("Login_type", "1".equals(user.getNeed_fill_mobilephone()) ? loginType : RegisterPresenter.LOGIN_TYPE_PHONE);
            context.startActivity(intent);
        }
    }
}
