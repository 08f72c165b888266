/*
 * Handles the reply to UserFollowPresenter.follow, which goes through the legacy client. That
 * client hands back the original request with the reply, and the request is cast to BbsRequest to
 * read the circle id.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.R;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.NetRequest;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.request.BbsRequest;

class UserFollowCallback implements NetCallback<NetModel> {

    final UserFollowPresenter presenter;

    UserFollowCallback(UserFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetRequest request, NetModel result) {
        // The cast holds because follow pairs this callback with a BbsRequest.
        BbsRequest bbsRequest = (BbsRequest) request;
        // Codes 0 and 200200 are both treated as followed: the view gets the circle id and a
        // follow-ok toast. Any other code shows the server's message.
        if (result.getReturnCode() == 0) {
            presenter.view.onCircleFollowed(bbsRequest.bbsId);
            ToastUtils.showCustom(ResourceUtils.getString(R.string.follow_ok));
        } else if (result.getReturnCode() == 200200) {
            presenter.view.onCircleFollowed(bbsRequest.bbsId);
            ToastUtils.showCustom(ResourceUtils.getString(R.string.follow_ok));
        } else {
            ToastUtils.showCustom(result.getMessage());
        }
    }

    @Override
    public void onFailure(NetRequest request, AhNetException e) {
        ToastUtils.showCustom(e.getMessage());
    }
}
