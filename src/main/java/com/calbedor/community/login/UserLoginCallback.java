/*
 * ResultCallback for role lookups such as UserApi.getUserRoles. On success it attaches the
 * returned roles to the stored user and saves that user through UserSession. When enabled, it then
 * posts Event_OnLoginComplete on the default EventBus.
 */
package com.calbedor.community.login;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRoleModel;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 将角色信息动态保存的 callback.
 */
public class UserLoginCallback implements ResultCallback<NetModel<List<UserRoleModel>>> {
    UserInfoModel userInfo;
    /**
     * The initializer is always overwritten by the only constructor.
     */
    private boolean postLoginEvent = true;

    public UserLoginCallback(UserInfoModel userInfo, boolean postLoginEvent) {
        this.userInfo = userInfo;
        this.postLoginEvent = postLoginEvent;
    }

    @Override
    public void onSuccess(NetModel<List<UserRoleModel>> result) {
        // Roles are set only when the model and its list are non-null, but the user is saved
        // either way, keeping any roles it already had.
        if (result != null && result.getResult() != null) {
            userInfo.setUserRole(result.getResult());
        }
        UserSession.getInstance().saveUserInfo(userInfo);
        if (postLoginEvent) {
            EventBus.getDefault().post(new Event_OnLoginComplete());
        }
    }

    @Override
    public void onFailure(Exception ex) {
        ex.printStackTrace();
        // A failure neither saves the user nor posts the event; the message only goes to
        // ToastUtils.showOrServerError.
        ToastUtils.showOrServerError(ex.getMessage());
    }
}
