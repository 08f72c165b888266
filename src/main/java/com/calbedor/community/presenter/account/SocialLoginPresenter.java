/*
 * Two paths lead to the same server-user step. login starts platform authorization through
 * ShareLoginManager, and the platform profile that comes back in onLoginSuccess goes to
 * loginThirdParty. onPhoneBound sends an account login's token and uid to registerByMobile. Each
 * path stores loginType and opens a loading dialog before its request, and both answers reach
 * onSuccess, which fetches the user's roles through LoginCompleteCallback.
 */
package com.calbedor.community.presenter.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calbedor.community.api.UserApi;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.contract.UserLoginView;
import com.calbedor.community.login.ShareLoginManager;
import com.calbedor.community.model.model.AutohomeUserModel;
import com.calbedor.community.model.model.ThirdCommonModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Login through QQ, WeChat or Weibo (the platform's profile, then the server's user), and the end
 * of an account login once its phone number is known.
 */
public class SocialLoginPresenter extends BaseComponent implements UserLoginView, ResultCallback<NetModel<UserInfoModel>> {
    Context context;
    SocialLoginView view;
    private ShareLoginManager shareLoginManager;
    private LoadingDialog loadingDialog;
    /**
     * The profile form's Login_type for this login: the platform id, or 1001 for an account login.
     */
    private int loginType;

    public SocialLoginPresenter(Context context, SocialLoginView view) {
        this.context = context;
        this.view = view;
        // The context must be an Activity, because any other Context fails this cast at
        // construction.
        this.shareLoginManager = new ShareLoginManager((Activity) context);
    }

    public void login(SHARE_MEDIA media) {
        shareLoginManager.startOauth(media, this);
    }

    /**
     * The account login's user, with its phone number, becomes the app's user.
     */
    public void onPhoneBound(AutohomeUserModel user) {
        loginType = RegisterPresenter.LOGIN_TYPE_PHONE;
        loadingDialog = DialogUtils.showLoadingDialog(context, "登录中...");
        // The value of the "Location_City" preference is sent along with the request.
        UserApi.getInstance().registerByMobile(user.token, user.uid, PreferenceUtils.getString("Location_City"), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen must forward its activity results here so that they reach the share API that
        // login's authorization runs through.
        shareLoginManager.getShareApi().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginSuccess(ThirdCommonModel model) {
        loginType = model.getPlatform_id();
        loadingDialog = DialogUtils.showLoadingDialog(context, "登录中...");
        UserApi.getInstance().loginThirdParty(model, this);
    }

    @Override
    public void onLoginFailed(String content, Throwable throwable) {
        // This only shows a toast, because no loading dialog is open yet: the dialog is shown only
        // once a platform profile arrives.
        ToastUtils.showCustom(content);
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onSuccess(NetModel<UserInfoModel> model) {
        loadingDialog.dismiss();
        UserInfoModel user = model.getResult();
        // loginType was stored when the request was sent (1001 after onPhoneBound, for example),
        // so the profile form gets the matching Login_type.
        UserApi.getInstance().getUserRoles(String.valueOf(user.getUid()), new LoginCompleteCallback(context, user, loginType));
    }

    @Override
    public void onFailure(Exception e) {
        loadingDialog.dismiss();
        ToastUtils.showOrServerError(e.getMessage());
    }
}
