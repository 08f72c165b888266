/*
 * Follows a single circle for the logged-in user. follow checks login, builds a BbsRequest from
 * the circle id and, when present, the uc_ticket, and sends it through ApiClient.sendAsyncLegacy
 * with a UserFollowCallback. The ResultCallback methods on this class treat codes 0 and 200200 as
 * followed and report id 0 to the view.
 */
package com.calbedor.community.presenter.circle;

import android.content.Context;
import android.text.TextUtils;

import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.data.query.CircleSelectView;
import com.calbedor.community.model.request.BbsRequest;
import com.calbedor.community.model.service.ApiClient;

public class UserFollowPresenter extends BaseComponent implements ResultCallback<NetModel> {
    Context context;
    CircleSelectView view;

    public UserFollowPresenter(Context context, CircleSelectView view) {
        this.context = context;
        this.view = view;
    }

    public void follow(int bbsId) {
        // When checkLoginOrRedirect returns false, no request is sent.
        if (!UserSession.getInstance().checkLoginOrRedirect(context)) {
            return;
        }

        BbsRequest request = new BbsRequest(bbsId);
        // The ticket is added only when the user is logged in and the ticket is non-empty.
        if (hasUcTicket()) {
            request.addParam("uc_ticket", UserSession.getInstance().loadUserInfo().getUc_ticket());
        }

        ApiClient.getInstance().sendAsyncLegacy(request, new UserFollowCallback(this));
    }

    @Override
    public void onSuccess(NetModel result) {
        if (result.getReturnCode() == 0) {
            view.onCircleFollowed(0);
        } else if (result.getReturnCode() == 200200) {
            view.onCircleFollowed(0);
        } else {
            ToastUtils.showCustom(result.getMessage());
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();

        ToastUtils.showCustom(e.getMessage());
    }

    public boolean hasUcTicket() {
        return UserSession.getInstance().isLoggedIn()
                && !TextUtils.isEmpty(UserSession.getInstance().loadUserInfo().getUc_ticket());
    }
}
