/*
 * Requests pages of the users someone follows through UserRepository.loadFollowFans and passes
 * each reply to a FollowCallback, which updates the view. loadPage serves the signed-in user: it
 * returns early when the login check fails and shows an error when no user info is stored.
 * loadNextPage takes a uid and lets only one request run until the callback clears loading.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;

import com.calbedor.community.R;
import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.data.mine.FollowListView;
import com.calbedor.community.model.model.UserInfoModel;

public class FollowPresenter {

    FollowListView view;
    /**
     * Written here by loadNextPage and cleared by FollowCallback; loadPage ignores it.
     */
    boolean loading;
    Context context;


    public FollowPresenter(Context context, FollowListView view) {
        this.view = view;
        this.context = context;
    }


    public void loadPage(int pageSize, long offset) {
        if (!UserSession.getInstance().checkLoginOrRedirect(context)) {
            return;
        }
        UserInfoModel userinfo = UserSession.getInstance().loadUserInfo();
        if (userinfo != null) {
            requestFollows(userinfo.getUid(), userinfo.getUc_ticket(), pageSize, offset);
        } else {
            view.showError(context.getResources().getString(R.string.no_userinfo_desc));
        }
    }

    public void loadNextPage ( final int uid, int pageSize, final long offset) {
        if (!loading) {
            loading = true;
            // Follow-on pages send this fixed ticket, not one from the session.
            String ticket = "";
            requestFollows(uid, ticket, pageSize, offset);
        }
    }

    public void requestFollows(int uid, String tickets, int pageSize, long offset) {
        // The offset travels with the callback so the reply can tell whether it answers offset 0.
        FollowCallback callback = new FollowCallback(this,offset);
        UserRepository.getInstance().loadFollowFans(uid, tickets, pageSize, offset, callback);
    }

}
