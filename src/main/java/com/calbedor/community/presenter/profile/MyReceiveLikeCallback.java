/*
 * Shows a page of received-like records in MyReceiveLikePresenter's view with an end flag, or sets
 * a failed load state on a null reply, a null result or an error.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyReceiveLikeModel;

import java.util.List;

class MyReceiveLikeCallback implements ResultCallback<NetModel<List<MyReceiveLikeModel>>> {
    final MyReceiveLikePresenter presenter;

    MyReceiveLikeCallback(MyReceiveLikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<List<MyReceiveLikeModel>> data) {
        if (data == null) {
            presenter.view.setLoadState(false, "获取失败");
        } else {
            if (data.getResult() != null) {
                // Twenty is also the presenter's page size, so a short page of 7 items sets the
                // end flag and exactly 20 leaves it false.
                boolean isMax = data.getResult().size() < 20;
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
