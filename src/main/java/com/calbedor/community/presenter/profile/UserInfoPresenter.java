/*
 * Sends changes to the logged-in user's profile (sex, nickname, one of several fields, and the
 * avatar) to the community service with the session's ticket. Each setter stores its input in a
 * package field before sending the request. When the reply comes, the matching callback reads that
 * field to update the cached user record and the view. The three reusable callbacks are built
 * once, while avatar requests build a new callback for each call.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;
import android.text.TextUtils;

import com.calbedor.community.api.CommunityService;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.data.mine.UserInfoView;
import com.calbedor.community.model.model.UserInfoModel;

public class UserInfoPresenter extends BaseComponent {
    UserInfoView view;
    ResultCallback sexCallback = new SexCallback(this);
    ResultCallback fieldCallback = new ProfileFieldCallback(this);
    ResultCallback nicknameCallback = new NicknameCallback(this);
    /**
     * These fields are the hand-off to the callbacks; they hold the latest request's values, not
     * the values of the request a given reply belongs to.
     */
    int sex;
    String nickname;
    int fieldType;
    String value;
    String cityName;

    public UserInfoPresenter(UserInfoView view) {
        this.view = view;
    }

    public boolean checkLoginOrRedirect(Context context) {
        return UserSession.getInstance().checkLoginOrRedirect(context);
    }

    public boolean isLoggedIn(Context context) {
        return UserSession.getInstance().isLoggedIn();
    }

    public UserInfoModel getUserInfo() {
        return UserSession.getInstance().loadUserInfo();
    }

    public UserInfoModel refreshUserInfo() {
        UserInfoModel user = getUserInfo();
        if (user != null) {
            view.showUserInfo(user);
        }

        return user;
    }

    public void setSex(int sex) {
        this.sex = sex;
        UserInfoModel user = getUserInfo();
        if (user != null) {
            // With no cached user the request is not sent and the view receives nothing, even
            // though the sex field has already been updated.
            CommunityService.getInstance().updateSex(user.getUc_ticket(), this.sex, sexCallback);
        }
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        UserInfoModel user = getUserInfo();
        if (user != null) {
            CommunityService.getInstance().updateUserName(user.getUc_ticket(), nickname, nicknameCallback);
        }
    }

    public void updateField(int fieldType, String value, String cityName) {
        // An empty value is rejected before any field changes, so the previous request's values
        // stay in place for its pending reply.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        this.value = value;
        this.cityName = cityName;
        this.fieldType = fieldType;

        UserInfoModel user = getUserInfo();
        if (user != null) {
            CommunityService.getInstance().updateProfileField(user.getUc_ticket(), user.getUid(), user.getUuid(), fieldType, value, fieldCallback);
        }
    }

    /**
     * Upload results reach the view only through AvatarUploadCallback; updateAvatar is the
     * separate step that records a path on the server.
     */
    public void uploadAvatar(String avatarPath) {
        CommunityService.getInstance().uploadAvatar(avatarPath, new AvatarUploadCallback(this));
    }

    public void updateAvatar(String path) {
        if (TextUtils.isEmpty(path)) {
            view.onUpdateResult(false, "头像更改失败");
            return;
        }

        UserInfoModel user = getUserInfo();
        // The path was already checked above, so only a missing cached user leads to the failure
        // branch.
        if (user != null && !TextUtils.isEmpty(path)) {
            CommunityService.getInstance().updateHeadImg(user.getUc_ticket(), path, new AvatarCallback(this, path));
        } else {
            view.onUpdateResult(false, "头像更改失败");
        }
    }

}
