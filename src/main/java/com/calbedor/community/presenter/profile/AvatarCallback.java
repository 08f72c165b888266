/*
 * Handles the server reply to an avatar change. On success it writes the new image path into the
 * cached user record, saves it, posts an update event on the EventBus and refreshes the view;
 * otherwise it reports failure with a message.
 */
package com.calbedor.community.presenter.profile;

import android.text.TextUtils;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.eventmodel.Event_OnUpdateUserInfoComplete;

class AvatarCallback implements ResultCallback<NetModel<Boolean>> {
    final UserInfoPresenter presenter;
    final String path;
    /**
     * The path is kept so the locally saved user record points at the same image that was sent to
     * the server.
     */
    AvatarCallback(UserInfoPresenter aP, String aPath) {
        this.presenter = aP;
        this.path = aPath;
    }

    @Override
    public void onSuccess(NetModel<Boolean> u) {
        if (u == null) {
            presenter
                    .view.onUpdateResult(false, "头像更改失败");
        } else {
            // Either a zero return code or a true result counts as success; a nonzero code with a
            // false or null result falls through to the failure branch with the server message.
            if (u.getReturnCode() == 0 || Boolean.TRUE.equals(u.getResult())) {
                UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
                // With no cached user or with an empty path nothing is saved, and the view gets a
                // failure carrying the server message.
                if (userInfo != null && !TextUtils.isEmpty(path)) {
                    userInfo.setHead_img_w80(path);
                    UserSession.getInstance().saveUserInfo(userInfo);
                    de.greenrobot.event.EventBus.getDefault().post(new Event_OnUpdateUserInfoComplete());
                    presenter.view.showUserInfo(userInfo);
                    presenter.view.onUpdateResult(true, "头像更改成功");
                } else {
                    presenter
                            .view.onUpdateResult(false, u.getMessage());
                }
            } else {
                presenter
                        .view.onUpdateResult(false, u.getMessage());
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter
                .view.onUpdateResult(false, e.getMessage());
    }
}
