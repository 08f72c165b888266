/*
 * Shows a page of notifications in NotifyPresenter's view, or a failed load state for a null
 * reply, a null result or an error.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.NotifyModel;

class NotifyCallback implements ResultCallback<NetModel<NotifyModel>> {
    final NotifyPresenter presenter;

    NotifyCallback(NotifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<NotifyModel> data) {
        if (data == null) {
            presenter.view.setLoadState(false, "获取失败");
        } else {
            if (data.getResult() != null) {
                // A result with a null list skips setData but still reports a successful load.
                if (data.getResult().list != null) {
                    // Fewer than 20 entries sets the end flag: 15 gives true, 20 gives false.
                    boolean isMax = data.getResult().list.size() < 20;
                    presenter.view.setData(data.getResult(), isMax);
                }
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
