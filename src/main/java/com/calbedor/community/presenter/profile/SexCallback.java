/*
 * Applies a successful sex change to the cached user record, storing the presenter's sex field as
 * a string; it then saves the record, refreshes the view and posts an EventBus event. A null
 * reply, a rejected reply or a failure is reported to the view as unsuccessful.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;

class SexCallback implements ResultCallback<NetModel<Boolean>> {
    final UserInfoPresenter presenter;

    SexCallback(UserInfoPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(NetModel<Boolean> u) {
        if (u == null) {
            presenter.view.onUpdateResult(false, "性别更改失败");
        } else {
            // A zero return code or a true result is enough; for example, code 0 with a false
            // result is still treated as success.
            if (u.getReturnCode() == 0 || Boolean.TRUE.equals(u.getResult())) {
                UserInfoModel user = UserSession.getInstance().loadUserInfo();
                if (user != null) {
                    user.setSex(String.valueOf(presenter.sex));
                    UserSession.getInstance().saveUserInfo(user);
                    presenter.view.showUserInfo(user);
                    de.greenrobot.event.EventBus.getDefault().post(new Event_OnUpdateUserInfoComplete());
                }
                // Success is reported even if no cached user was found and nothing was saved.
                presenter.view.onUpdateResult(true, "性别更改成功");
            } else {
                presenter.view.onUpdateResult(false, u.getMessage());
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.onUpdateResult(false, e.getMessage());
    }
}
