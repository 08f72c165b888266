/*
 * Turns a page of dynamics from the repository into view calls for FollowFansDynamicPresenter. It
 * clears the presenter's loading flag first so the next page can be requested. A lastTime of zero
 * on the presenter marks the reply as the first page.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherDynamicModel;

import java.util.ArrayList;
import java.util.List;

class DynamicListCallback implements ResultCallback<NetModel<List<OtherDynamicModel>>> {
    final FollowFansDynamicPresenter presenter;

    DynamicListCallback(FollowFansDynamicPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(NetModel<List<OtherDynamicModel>> g) {
        // Reset before anything else, on both success and failure, because loadDynamics drops
        // requests while this flag is set.
        presenter.loading = false;
        if (g == null) {
            presenter.view.onLoadResult(false, "获取数据失败");
        } else {
            if (g.getResult() != null) {
                // a page with fewer than 20 items is passed on as the last one
                boolean hasMore = true;
                if (g.getResult().size() >= 20) {
                    hasMore = false;
                }

                presenter.view.showDynamics(g.getResult(), hasMore, presenter.lastTime == 0);
                presenter.view.onLoadResult(true, "加载完成");
            } else {
                // A missing list is shown as an empty page, so the view still learns whether this
                // was a first load.
                presenter.view.showDynamics(new ArrayList(),  true, presenter.lastTime == 0);
            }

            presenter.view.onLoadResult(true, "加载成功");
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.loading = false;
        presenter.view.onLoadResult(false, e.getMessage());
    }
}
