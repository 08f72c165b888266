/*
 * Shows a reply list in ReplyListPresenter's view, or a failed load state when the reply, the
 * result, its reply list or the inner list is missing, or when the request fails.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ReplyListModel;

class ReplyListCallback implements ResultCallback<NetModel<ReplyListModel>> {
    final ReplyListPresenter presenter;

    ReplyListCallback(ReplyListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<ReplyListModel> data) {
        if (data == null) {
            presenter.view.setLoadState(false, "获取失败");
        } else {
            // All three levels must be non-null before size() is read, so a result whose reply
            // list is null takes the failure branch instead of throwing.
            if (data.getResult() != null
                    && data.getResult().getReplyList() != null
                    && data.getResult().getReplyList().getList() != null) {
                boolean isMax = data.getResult().getReplyList().getList().size() < 20;
                presenter.view.setData(data.getResult(), isMax);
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
