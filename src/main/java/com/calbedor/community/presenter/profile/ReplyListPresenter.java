/*
 * Loads a page of a reply list for the signed-in user and lets ReplyListCallback update the view.
 * loadReplyList checks login, reads the session ticket and adds the device id from NetworkUtils.
 * requestReplyList then makes the call through UserRepository.updateUserProfile, passing the type,
 * page and id unchanged.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;

import com.calbedor.community.R;
import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.NetworkUtils;
import com.calbedor.community.data.mine.ReplyListView;
import com.calbedor.community.model.model.ReplyListModel;
import com.calbedor.community.model.model.UserInfoModel;

public class ReplyListPresenter extends BaseComponent {


    ReplyListView view;
    private Context context;
    /**
     * Initialized with the field, before the constructor body runs, so it exists before any load.
     */
    ResultCallback<NetModel<ReplyListModel>> callback = new ReplyListCallback(this);

    public ReplyListPresenter(Context context, ReplyListView view) {
        this.context = context;
        this.view = view;
    }


    public void loadReplyList(final int type, int pageIndex, final String id) {
        // Ends quietly when the login check fails; only missing user info reaches view.showError.
        if (!UserSession.getInstance().checkLoginOrRedirect(context)) {
            return;
        }
        UserInfoModel userinfo = UserSession.getInstance().loadUserInfo();
        if (userinfo != null) {
            requestReplyList(userinfo.getUc_ticket(), type, pageIndex, id, NetworkUtils.getDeviceId());
        } else {
            view.showError(context.getResources().getString(R.string.no_userinfo_desc));
        }
    }


    /*获取数据*/
    private void requestReplyList(String ticket, final int type, int pageIndex, final String id, String devicetoken) {
        UserRepository.getInstance().updateUserProfile(ticket, type, pageIndex, id, devicetoken, callback);
    }
}
