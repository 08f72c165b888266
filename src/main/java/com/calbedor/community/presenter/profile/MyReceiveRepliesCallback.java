/*
 * Shows a page of received replies in MyReceiveRepliesPresenter's view with an end flag, or
 * reports a failed load state when the reply or its result is missing or the request fails.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyReceiveRepliesModel;

class MyReceiveRepliesCallback implements ResultCallback<NetModel<MyReceiveRepliesModel>> {
    final MyReceiveRepliesPresenter presenter;

    MyReceiveRepliesCallback(MyReceiveRepliesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<MyReceiveRepliesModel> data) {
        if (data == null) {
            presenter.view.setLoadState(false, "获取失败");
        } else {
            if (data.getResult() != null) {
                // The end flag counts entries in the nested reply list: 3 entries set it, 20 do
                // not.
                boolean isMax = data.getResult().reply_list.list.size() < 20;
                presenter.view.setData(data.getResult(), isMax);
                presenter.view.setLoadState(true, "加载成功");
            } else {
                presenter.view.setLoadState(false, "加载失败");
            }
        }
    }

    @Override
    public void onFailure(Exception error) {
        presenter.view.setLoadState(false, error.getMessage());
    }
}
