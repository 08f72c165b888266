package com.calbedor.community.presenter.account;

import android.content.Context;
import android.text.TextUtils;

import com.calbedor.community.api.UserApi;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.model.model.AutohomeUserModel;

/**
 * Account login with user name, password and, once the server asks for it, an image code.
 */
public class LoginPresenter extends BaseComponent implements ResultCallback<NetModel<AutohomeUserModel>> {
    Context context;
    AutohomeLoginView view;
    private LoadingDialog loadingDialog;
    boolean destroyed = false;

    public LoginPresenter(Context context, AutohomeLoginView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * type is 1 for the refresh button and 2 for a tap on the image; it is handed back with the
     * image or the error.
     */
    public void refreshVcode(int type) {
        UserApi.getInstance().fetchVerityCode(new VcodeCallback(this, type));
    }

    /**
     * The code counts only while its row shows.
     */
    public boolean checkInput(String username, String password, String vcode, boolean isVcodeVisible) {
        if (TextUtils.isEmpty(username)) {
            view.showToast("请输入用户名");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            view.showToast("请输入密码");
            return false;
        }
        if (isVcodeVisible && TextUtils.isEmpty(vcode)) {
            view.showToast("请输入验证码");
            return false;
        }
        return true;
    }

    public void login(String username, String password, String vcode) {
        loadingDialog = DialogUtils.showLoadingDialog(context, "登录中...");
        UserApi.getInstance().loginAutohome(username, password, vcode, this);
    }

    public boolean isPhoneBound(AutohomeUserModel model) {
        return model != null && !TextUtils.isEmpty(model.mobile);
    }

    /**
     * Results that arrive after this are dropped.
     */
    public void destroy() {
        destroyed = true;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(NetModel<AutohomeUserModel> model) {
        if (destroyed) {
            return;
        }
        loadingDialog.dismiss();
        view.onLoginSuccess(model.getResult());
    }

    @Override
    public void onFailure(Exception e) {
        if (destroyed) {
            return;
        }
        loadingDialog.dismiss();
        view.onLoginError(e.getMessage());
    }
}
