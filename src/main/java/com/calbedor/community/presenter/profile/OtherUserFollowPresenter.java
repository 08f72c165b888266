/*
 * Drives follow and unfollow actions and a follow-count query for the logged-in user, using its
 * ticket from the session. Count replies go through one shared FollowCountCallback. Each follow or
 * unfollow builds a fresh result callback, so their outcomes reach the profile view separately.
 * When no user record is cached, the user sees the no-user-info string, either as a toast or
 * through onFollowResult.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;

import com.calbedor.community.R;
import com.calbedor.community.api.FollowManager;
import com.calbedor.community.api.OtherRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.data.mine.ProfileView;
import com.calbedor.community.model.model.UserInfoModel;

public class OtherUserFollowPresenter extends BaseComponent {
    ProfileView view;
    ResultCallback<NetModel<Integer>> countCallback = new FollowCountCallback(this);
    private Context context;

    public OtherUserFollowPresenter(ProfileView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadOther(int userInfoType) {
        // A logged-out session returns without any toast or view call, so the view cannot tell
        // this case from a pending request.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        UserInfoModel loginUser = UserSession.getInstance().loadUserInfo();
        if (loginUser != null) {
            OtherRepository.getInstance().loadOtherByKey(loginUser.getUc_ticket(), userInfoType, countCallback);
        } else {
            ToastUtils.showCustom(context.getResources().getString(R.string.no_userinfo_desc));
        }
    }

    /**
     * Unlike loadOther, this makes no login check first. A missing cached user is the only guard,
     * and it is reported as a failed follow.
     */
    public void follow(int uid) {
        UserInfoModel loginUser = UserSession.getInstance().loadUserInfo();
        if (loginUser != null) {
            FollowManager.getInstance().follow(uid, loginUser.getUc_ticket(), new FollowResultCallback(this));
        } else {
            view.onFollowResult(false, context.getResources().getString(R.string.no_userinfo_desc));
        }
    }

    public void unfollow(int uid) {
        UserInfoModel loginUser = UserSession.getInstance().loadUserInfo();
        if (loginUser != null) {
            FollowManager.getInstance().unfollow(uid, loginUser.getUc_ticket(), new UnfollowResultCallback(this));
        } else {
            view.onFollowResult(false, context.getResources().getString(R.string.no_userinfo_desc));
        }
    }

}
