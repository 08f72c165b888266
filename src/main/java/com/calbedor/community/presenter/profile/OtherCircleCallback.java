/*
 * Hands the circle list returned for another user to OtherCirclePresenter's view without an end
 * flag, since the request takes no page, or reports a failed load state for a null reply, a null
 * result or an error.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherCircleModel;

import java.util.List;

class OtherCircleCallback implements ResultCallback<NetModel<List<OtherCircleModel>>> {
    final OtherCirclePresenter presenter;

    OtherCircleCallback(OtherCirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<List<OtherCircleModel>> data) {
        if (data == null) {
            presenter.view.setLoadState(false, "获取数据失败");
        } else {
            if (data.getResult() != null) {
                // An empty list still counts as a successful load.
                presenter.view.setData(data.getResult());
                presenter.view.setLoadState(true, "加载完成");
            } else {
                presenter.view.setLoadState(false, "获取数据失败");
            }
        }
    }

    @Override
    public void onFailure(Exception error) {
        presenter.view.setLoadState(false, error.getMessage());
    }
}
