/*
 * Handles the answer to one oppose request and clears the presenter's pending flag on both success
 * and failure, so another oppose can be sent. Success reports the position, new count and oppose
 * state to the presenter's view; failure shows the error as a toast.
 */
package com.calbedor.community.presenter.dynamic.atom;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DynamicLikeModel;

class OpposeCallback implements ResultCallback<DynamicLikeModel> { // 踩

    final DynamicLikePresenter presenter;
    final int position;

    OpposeCallback(DynamicLikePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess(DynamicLikeModel o) {
        presenter.pending = false;
        presenter.view.onOpposeChanged(position, o.getCount(), o.isOppose());
    }

    @Override
    public void onFailure(Exception e) {
        presenter.pending = false;
        ToastUtils.showCustom(e.getMessage());
    }

}
