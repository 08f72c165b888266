/*
 * Loads pages of replies for the signed-in user and reports replies through DynamicDomain.
 * loadReplies sends the session ticket, a page size of 20, the page, the type and the topic id
 * through submitUserAction, and the results go to MyReceiveRepliesCallback. reportReply needs no
 * session; its outcome goes to a new ReportResultCallback, which shows a toast on the UI thread.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;

import com.calbedor.community.R;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.UserRepository;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.data.mine.MyReplyListView;
import com.calbedor.community.model.model.MyReceiveRepliesModel;
import com.calbedor.community.model.model.UserInfoModel;

public class MyReceiveRepliesPresenter extends BaseComponent {
    private final int pageSize = 20;
    MyReplyListView view;
    ResultCallback<NetModel<MyReceiveRepliesModel>> callback;
    /**
     * Read by ReportResultCallback, which casts it to Activity, so it must be an Activity for
     * report results to show.
     */
    Context context;

    public MyReceiveRepliesPresenter(MyReplyListView view, Context context) {
        callback = new MyReceiveRepliesCallback(this);
        this.view = view;
        this.context = context;
    }

    /*
     * 获取回复列表
     */
    public void loadReplies(int page, String type, String topicid) {
        // A logged-out user gets no request and no message.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        UserInfoModel userinfo = UserSession.getInstance().loadUserInfo();
        if (userinfo != null) {
            String ticket = userinfo.getUc_ticket();
            UserRepository.getInstance().submitUserAction(ticket, pageSize, page, type, topicid, callback);
        } else {
            ToastUtils.showCustom(context.getResources().getString(R.string.no_userinfo_desc));
        }
    }

    public void reportReply(long dialogid, long replyid) {
        DynamicDomain.getInstance().reportDynamic(dialogid, replyid, new ReportResultCallback(this));
    }

}
