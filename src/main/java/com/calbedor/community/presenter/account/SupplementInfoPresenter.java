package com.calbedor.community.presenter.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calbedor.community.api.UserApi;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.login.UserLoginCallback;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRoleModel;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Completes a new user's profile: nickname, gender and avatar, and the phone number with its code
 * when the account has none. The avatar is copied to the app's image host on the way. Then the
 * recommended circles follow.
 */
public class SupplementInfoPresenter extends BaseComponent implements ResultCallback<NetModel<UserInfoModel>> {
    Context context;
    SupplementInfoView view;
    private LoadingDialog loadingDialog;

    public SupplementInfoPresenter(Context context, SupplementInfoView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Called from the screen's onPostCreate, once its views are bound: the form starts from what
     * the user's account already holds.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        UserInfoModel user = UserSession.getInstance().loadUserInfo();
        if (user != null) {
            view.setBindPhoneVisible(!"1".equals(user.getNeed_fill_mobilephone()));
            view.setNickName(user.getUname());
            view.setGender(user.getSex());
            if (user.getHead_img_w80() != null && !user.getHead_img_w80().isEmpty()) {
                view.setAvatarUrl(user.getHead_img_w80());
            }
        }
    }

    /**
     * The signed-in user's ticket, which the phone code request takes.
     */
    public String getToken() {
        UserInfoModel user = UserSession.getInstance().loadUserInfo();
        return user == null ? null : user.getUc_ticket();
    }

    public void submitInfo(String name, String gender, String avatar) {
        UserInfoModel user = editedUser(name, gender);
        UserApi.getInstance().bindThirdPartyAccount(avatar, user, this);
    }

    /**
     * sourceType is the platform the account came from.
     */
    public void submitInfoWithPhone(String name, String gender, String avatar, String mobile, String code, int captchaId, int sourceType) {
        UserInfoModel user = editedUser(name, gender);
        UserApi.getInstance().bindThirdPartyWithMobile(avatar, user, mobile, code, captchaId, sourceType, "", "", this);
    }

    private UserInfoModel editedUser(String name, String gender) {
        loadingDialog = DialogUtils.showLoadingDialog(context, "提交中...");
        UserInfoModel user = UserSession.getInstance().loadUserInfo();
        user.setUname(name);
        user.setSex(gender);
        return user;
    }

    @Override
    public void onSuccess(NetModel<UserInfoModel> model) {
        loadingDialog.dismiss();
        UserInfoModel user = model.getResult();
        UserApi.getInstance().getUserRoles(String.valueOf(user.getUid()), new UserLoginCallback(user, false) {
            @Override
            public void onSuccess(NetModel<List<UserRoleModel>> result) {
                super.onSuccess(result);
                // The Mine tab redraws the completed user.
                EventBus.getDefault().post(new Event_OnUpdateUserInfoComplete());
            }
        });
        Intent intent = new Intent();
        intent.setClassName(context, "com.calbedor.community.activity.account.AccountCircleRecommendActivity");
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    @Override
    public void onFailure(Exception e) {
        loadingDialog.dismiss();
        ToastUtils.showOrServerError(e.getMessage());
    }
}
