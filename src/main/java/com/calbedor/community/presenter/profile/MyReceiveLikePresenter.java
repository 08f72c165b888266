/*
 * Requests pages of likes for the signed-in user, sending the session's ticket and user name with
 * a fixed page size of 20, and lets MyReceiveLikeCallback update the view. The login check runs
 * first and ends the call if it fails. Missing user info produces a toast instead of a request.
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
import com.calbedor.community.data.mine.MyLikeListView;
import com.calbedor.community.model.model.MyReceiveLikeModel;
import com.calbedor.community.model.model.UserInfoModel;

import java.util.List;

public class MyReceiveLikePresenter extends BaseComponent {
    private final int pageSize = 20;

    MyLikeListView view;
    private Context context;
    /**
     * One callback instance is built in the constructor and shared by every page load.
     */
    ResultCallback<NetModel<List<MyReceiveLikeModel>>> callback;

    public MyReceiveLikePresenter(MyLikeListView view, Context context) {
        callback = new MyReceiveLikeCallback(this);
        this.view = view;
        this.context = context;
    }

    //加载已赞
    public void loadReceivedLikes(int pageIndex) {
        if (!UserSession.getInstance().checkLoginOrRedirect(context)) {
            return;
        }
        UserInfoModel userinfo = UserSession.getInstance().loadUserInfo();
        if (userinfo != null) {
            UserRepository.getInstance().loadUserAction(userinfo.getUc_ticket(),
                    pageSize, pageIndex, userinfo.getUname(), callback);
        } else {
            ToastUtils.showCustom(context.getResources().getString(R.string.no_userinfo_desc));
        }
    }
}
