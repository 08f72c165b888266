/*
 * Turns a reply to a dynamics query from LikePresenter into view updates: the data plus an end
 * flag on success, otherwise a failed load state for a null reply, a null result or an error.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyDynamicModel;

import java.util.List;

class MyDynamicCallback implements ResultCallback<NetModel<List<MyDynamicModel>>> {
    final LikePresenter presenter;

    MyDynamicCallback(LikePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<List<MyDynamicModel>> data) {
        if (data == null) {
            presenter.view.setLoadState(false, "获取失败");
        } else {
            if (data.getResult() != null) {
                // Fewer than 20 items means there is no further page: 5 gives true, 20 gives
                // false. The whole NetModel, not just the list, goes to setData.
                boolean isMax = data.getResult().size() < 20;
                presenter.view.setData(data, isMax);
                presenter.view.setLoadState(true, "加载完成");
            } else {
                presenter.view.setLoadState(false, "获取失败");
            }
        }
    }

    @Override
    public void onFailure(Exception error) {
        presenter.view.setLoadState(false, error.getMessage());
    }
}
