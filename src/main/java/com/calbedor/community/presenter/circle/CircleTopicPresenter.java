/*
 * Submits a batch of circle ids for the logged-in user and reports the outcome to a
 * CircleSelectView. submit checks login, shows a loading dialog and builds a BatchBbsRequest from
 * the ids and, when present, the user's uc_ticket. This presenter is the callback, and both
 * onSuccess and onFailure cancel the dialog.
 */
package com.calbedor.community.presenter.circle;

import android.content.Context;
import android.text.TextUtils;

import com.calbedor.community.api.CircleApi;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.DialogUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.LoadingDialog;
import com.calbedor.community.data.query.CircleSelectView;
import com.calbedor.community.model.request.BatchBbsRequest;

public class CircleTopicPresenter extends BaseComponent implements ResultCallback<NetModel> {
    Context context;
    CircleSelectView view;
    LoadingDialog loadingDialog;

    public CircleTopicPresenter(Context context, CircleSelectView view) {
        this.context = context;
        this.view = view;
    }

    public void submit(String bbsIds) {
        if (!UserSession.getInstance().checkLoginOrRedirect(context)) {
            return;
        }

        // The dialog is created on the first submit and reused afterwards, shown again on each
        // call.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.showLoadingDialog(context, "");
        }

        loadingDialog.show();

        BatchBbsRequest request = new BatchBbsRequest(bbsIds);
        // The ticket is added only when the user is logged in and the ticket is non-empty.
        if (hasUcTicket()) {
            request.addParam("uc_ticket", UserSession.getInstance().loadUserInfo().getUc_ticket());
        }

        CircleApi.getInstance().getCircleDetail(request, this);
    }

    @Override
    public void onSuccess(NetModel result) {
        // submit sets loadingDialog before sending, so it is non-null when the reply arrives.
        loadingDialog.cancel();
        // Return code 0 tells the view with id 0; any other code shows the server's message
        // instead.
        if (result.getReturnCode() == 0) {
            view.onCircleFollowed(0);
        } else {
            ToastUtils.showCustom(result.getMessage());
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();

        loadingDialog.cancel();
        ToastUtils.showCustom(e.getMessage());
    }

    public boolean hasUcTicket() {
        return UserSession.getInstance().isLoggedIn()
                && !TextUtils.isEmpty(UserSession.getInstance().loadUserInfo().getUc_ticket());
    }
}
