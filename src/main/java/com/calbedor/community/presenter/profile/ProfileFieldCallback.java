/*
 * Applies a successful profile field update to the cached user record. It reads which field
 * changed, and its new value, from the fieldType, value and cityName that updateField set on the
 * presenter. After saving, it refreshes the view and posts an EventBus event so other listeners
 * can reload the user.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;

class ProfileFieldCallback implements ResultCallback<NetModel<Boolean>> {
    final UserInfoPresenter presenter;

    ProfileFieldCallback(UserInfoPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(NetModel<Boolean> u) {
        if (u == null) {
            presenter.view.onUpdateResult(false, "信息更新改失败");
        } else {
            if (u.getReturnCode() == 0) {
                // Unlike the sex and avatar callbacks, this needs both a zero return code and a
                // true result.
                if (u.getResult()) {
                    UserInfoModel user = UserSession.getInstance().loadUserInfo();
                    if (user != null) {
                        // Codes 1 to 4 select signature, birthday, city and driver license; any
                        // other code saves the record unchanged and still reports success. For
                        // code 3 the city name is stored, not the value that was sent.
                        switch (presenter.fieldType) {
                            case 1:
                                user.setSigniture(presenter.value);
                                break;
                            case 2:
                                user.setBirthday(presenter.value);
                                break;
                            case 3:
                                user.setCityName(presenter.cityName);
                                break;
                            case 4:
                                user.setDriverLicense(presenter.value);
                                break;
                        }
                        // The presenter fields are read when the reply arrives, so an updateField
                        // call made before this reply changes what is written.
                        UserSession.getInstance().saveUserInfo(user);
                        presenter.view.showUserInfo(user);
                        de.greenrobot.event.EventBus.getDefault().post(new Event_OnUpdateUserInfoComplete());
                    }
                    presenter.view.onUpdateResult(true, "更新成功");
                } else {
                    presenter.view.onUpdateResult(false, u.getMessage());
                }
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
