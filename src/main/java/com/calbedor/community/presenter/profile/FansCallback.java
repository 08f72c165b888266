/*
 * Delivers one page of fan users to the fans presenter's view and clears the presenter's loading
 * flag, which loadNextPage sets, so the next page request can go out.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.FollowFansUserModel;

import java.util.ArrayList;
import java.util.List;

class FansCallback implements ResultCallback<NetModel<List<FollowFansUserModel>>> {
    final FansPresenter presenter;
    final long         offset;

    FansCallback(FansPresenter presenter, long offset){
        this.presenter = presenter;
        this.offset = offset;
    }

    @Override
    public void onSuccess(NetModel<List<FollowFansUserModel>> data) {
        // The flag is cleared first, even for a null reply; otherwise loadNextPage would turn down
        // every later request.
        presenter.loading = false;
        if (data == null) {
            presenter.view.setLoadState(false, "获取失败");
        } else {
            if (data.getResult() != null) {
                // A page shorter than 20 marks the end: 19 items gives true, 20 gives false. The
                // third argument is true only when this request's offset was 0.
                boolean isMax = data.getResult().size() < 20;
                presenter.view.showFans(data.getResult(), isMax, offset == 0);
            } else {
                // A null result is treated as an empty final page.
                presenter.view.showFans(new ArrayList<FollowFansUserModel>(), true, offset == 0);
            }

            presenter.view.setLoadState(true, "加载完成");
        }
    }

    @Override
    public void onFailure(Exception error) {
        // Failures clear the flag too, so a later request is accepted.
        presenter.loading = false;
        presenter.view.setLoadState(false, error.getMessage());
    }
}
