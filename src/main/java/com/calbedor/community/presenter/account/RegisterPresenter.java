package com.calbedor.community.presenter.account;

import android.content.Context;

import com.calbedor.community.api.UserApi;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.contract.UserView;
import com.calbedor.community.model.model.UserInfoModel;

/**
 * Signs in with a phone number and the SMS code sent to it. The server makes the account on the
 * first sign-in, so registering takes the same request.
 */
public class RegisterPresenter extends BaseComponent implements ResultCallback<NetModel<UserInfoModel>> {
    /**
     * Login_type of the profile form when the account already has a phone number.
     */
    public static final int LOGIN_TYPE_PHONE = 1001;

    Context context;
    UserView view;
    private LoadingDialog loadingDialog;
    private boolean cancelled = false;

    public RegisterPresenter(Context context, UserView view) {
        this.context = context;
        this.view = view;
    }

    public void loginByCode(String mobile, String codeId, String code) {
        cancelled = false;
        loadingDialog = DialogUtils.showLoadingDialog(context, "登录中...");
        UserApi.getInstance().login(mobile, codeId, code, this);
    }

    public void register(String mobile, String codeId, String code) {
        loginByCode(mobile, codeId, code);
    }

    /**
     * A result that arrives after this is dropped.
     */
    public void cancel() {
        cancelled = true;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(NetModel<UserInfoModel> model) {
        if (cancelled) {
            return;
        }
        loadingDialog.dismiss();
        UserInfoModel user = model.getResult();
        UserApi.getInstance().getUserRoles(String.valueOf(user.getUid()), new LoginCompleteCallback(context, user, LOGIN_TYPE_PHONE));
    }

    @Override
    public void onFailure(Exception e) {
        if (cancelled) {
            return;
        }
        loadingDialog.dismiss();
        ToastUtils.showOrServerError(e.getMessage());
    }
}
