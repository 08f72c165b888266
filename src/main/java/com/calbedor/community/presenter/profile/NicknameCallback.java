/*
 * Applies a successful nickname change to the cached user record. The name comes from the
 * presenter's nickname field and the modification timing fields come from the server reply; the
 * record is then saved, shown and announced by an EventBus event.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UpdateUserNameModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;

class NicknameCallback implements ResultCallback<NetModel<UpdateUserNameModel>> {
    final UserInfoPresenter presenter;

    NicknameCallback(UserInfoPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(NetModel<UpdateUserNameModel> u) {
        // Only a zero return code counts as success here, unlike the sex and avatar callbacks,
        // which also accept a true result.
        if (u != null) {
            if (u.getReturnCode() == 0) {
                UpdateUserNameModel user = u.getResult();
                UserInfoModel dbUser = UserSession.getInstance().loadUserInfo();
                if (dbUser != null && user != null) {
                    // The nickname is read from the presenter when the reply arrives, so a second
                    // setNickname call made before this reply changes which name gets stored.
                    dbUser.setUname(presenter.nickname);
                    dbUser.setNow(user.getNow());
                    dbUser.setUname_mod_interval(user.getUname_mod_interval());
                    dbUser.setUname_last_mod_time(user.getUname_last_mod_time());
                    UserSession.getInstance().saveUserInfo(dbUser);
                    presenter.view.showUserInfo(dbUser);
                    de.greenrobot.event.EventBus.getDefault().post(new Event_OnUpdateUserInfoComplete());
                }

                // Reported as success even when the cached user or the reply body is missing and
                // nothing was saved.
                presenter.view.onUpdateResult(true, "昵称修改成功");
            } else {
                presenter.view.onUpdateResult(false, u.getMessage());
            }
        } else {
            presenter.view.onUpdateResult(false, "昵称修改失败");
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.onUpdateResult(false, e.getMessage());
    }
}
