/*
 * Loads dynamic posts into a MyDynamicListView and forwards like and oppose actions to a
 * DynamicLikePresenter. loadPage checks login, reads the uid from the session and asks the
 * repository for the given type and page. loadUserDynamics skips the session and queries with a
 * uid supplied by the caller. Both share one MyDynamicCallback, which pushes results or load
 * states into view. The praise callback given to the constructor is handed to the delegate, and
 * like and oppose add no logic of their own.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.contract.dynamic.DynamicShareCallback;
import com.calbedor.community.data.mine.MyDynamicListView;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.presenter.dynamic.atom.DynamicLikePresenter;

public class LikePresenter implements DynamicShareCallback {
    MyDynamicListView view;
    /**
     * One callback serves both loadPage() and loadUserDynamics(), so results of either land in the
     * same view.
     */
    ResultCallback callback =  new MyDynamicCallback(this);
    private Context context;

    /**
     * Held through the DynamicShareCallback interface, so like and oppose are plain pass-throughs
     * to it.
     */
    private DynamicShareCallback dynamicLikePresenter;

    public LikePresenter(Context context, MyDynamicListView view, DynamicPraiseCallback dynamicPraiseCallback) {
        this.view = view;
        this.context = context;
        dynamicLikePresenter = new DynamicLikePresenter(dynamicPraiseCallback);
    }



    public void loadPage(int type, int pageIndex) {
        // Returns with neither a request nor an error message when the login check fails.
        if (!UserSession.getInstance().checkLoginOrRedirect(context)) {
            return;
        }
        UserInfoModel userinfo = UserSession.getInstance().loadUserInfo();
        if (userinfo != null) {
            UserRepository.getInstance().loadMyDynamics(userinfo.getUid(), type, pageIndex, callback);
        } else {
            view.showError(context.getResources().getString(R.string.no_userinfo_desc));
        }
    }




    /**
     * No login check runs here: the uid comes from the caller, and topicId and pageSize go to the
     * four-argument loadMyDynamics.
     */
    public void loadUserDynamics(int uid, final int topicId, final int pageSize) {
        UserRepository.getInstance().loadMyDynamics(uid, topicId, pageSize, callback);
    }

    @Override
    public void like(boolean isCommunitySquareStyle, int position,long rst_type, long rst_id, int type, View targetView, final boolean isNeedShareDialog) {
        dynamicLikePresenter.like(isCommunitySquareStyle, position,rst_type, rst_id, type, targetView, isNeedShareDialog);
    }
    @Override
    public void oppose(boolean isCommunitySquareStyle,int positon, final long rst_type, final long dialogId, final int type) {
        dynamicLikePresenter.oppose(isCommunitySquareStyle,positon, rst_type, dialogId, type);

    }

}
