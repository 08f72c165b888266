/*
 * Fetches notifications for the signed-in user one page of 20 at a time, using the session ticket,
 * and lets NotifyCallback update the view. The login check runs first and stops the call when it
 * fails. If no user info is stored, a toast replaces the request.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;

import com.calbedor.community.R;
import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.data.mine.NotifyView;
import com.calbedor.community.model.model.NotifyModel;
import com.calbedor.community.model.model.UserInfoModel;

public class NotifyPresenter extends BaseComponent {
    private final int pageSize = 20;

    NotifyView view;
    private Context context;
    /**
     * Built once in the constructor and reused, so every page reply goes to the same
     * NotifyCallback.
     */
    ResultCallback<NetModel<NotifyModel>> callback;

    public NotifyPresenter(NotifyView view, Context context) {
        callback = new NotifyCallback(this);
        this.view = view;
        this.context = context;
    }

    public void loadNotify(int pageIndex) {
        if (!UserSession.getInstance().checkLoginOrRedirect(context)) {
            return;
        }
        UserInfoModel userinfo = UserSession.getInstance().loadUserInfo();
        if (userinfo != null) {
            UserRepository.getInstance().loadNotify(userinfo.getUc_ticket(), pageSize, pageIndex, callback);
        } else {
            ToastUtils.showCustom(context.getResources().getString(R.string.no_userinfo_desc));
        }
    }
}
