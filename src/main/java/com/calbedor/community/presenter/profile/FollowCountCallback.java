/*
 * Passes the count from the follow-count reply to the profile view. A null reply and any failure
 * are ignored without telling the view.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

class FollowCountCallback implements ResultCallback<NetModel<Integer>> {
    final OtherUserFollowPresenter presenter;

    FollowCountCallback(OtherUserFollowPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(NetModel<Integer> u) {
        if (u != null) {
            presenter.view.showCount(u.getResult());
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
