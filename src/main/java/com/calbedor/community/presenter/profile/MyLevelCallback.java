/*
 * Passes a level reply to MyLevelPresenter's view with an end flag, or reports a failed load state
 * when the reply or its result is null or the request fails.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyLevelModel;

class MyLevelCallback implements ResultCallback<NetModel<MyLevelModel>> {
    final MyLevelPresenter presenter;

    MyLevelCallback(MyLevelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<MyLevelModel> data) {
        if (data == null) {
            presenter.view.setLoadState(false, "获取失败");
        } else {
            if (data.getResult() != null) {
                // The end flag comes from the server's row count for the current page, not from a
                // list size: a count of 12 gives true, 20 gives false.
                boolean isMax = data.getResult().ratings_list.currpagerowcount < 20;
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
