/*
 * Fetches one page of the signed-in user's level data, twenty rows at a time, using the session
 * ticket, and lets MyLevelCallback show the outcome in the view. Unlike the presenters that call
 * checkLoginOrRedirect, it returns silently when the user is not logged in.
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
import com.calbedor.community.data.mine.MyLevelView;
import com.calbedor.community.model.model.MyLevelModel;
import com.calbedor.community.model.model.UserInfoModel;

public class MyLevelPresenter extends BaseComponent {
    private final int pageSize = 20;
    MyLevelView view;
    private Context context;
    /**
     * Created once in the constructor and reused for every page request.
     */
    ResultCallback<NetModel<MyLevelModel>> callback;

    public MyLevelPresenter(MyLevelView view, Context context) {
        callback = new MyLevelCallback(this);
        this.view = view;
        this.context = context;
    }

    /*根据参数获取对应数据*/
    public void loadMyLevel(int page, String params) {
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        UserInfoModel userinfo = UserSession.getInstance().loadUserInfo();
        if (userinfo != null) {
            UserRepository.getInstance().loadAccountInfo(userinfo.getUc_ticket(), pageSize, page, params, callback);
        } else {
            // With no stored user info, the message goes to a toast, not to the view.
            ToastUtils.showCustom(context.getResources().getString(R.string.no_userinfo_desc));
        }
    }
}
