/*
 * Delivers the result of a vote from DynamicDetailPresenter.vote: the updated vote group goes to
 * the detail view, and a failure shows the exception message as a toast.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.VoteGroupModel;

class VoteCallback implements ResultCallback<VoteGroupModel> {


    final DynamicDetailPresenter presenter;
    VoteCallback(DynamicDetailPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(VoteGroupModel result) {
        presenter.detailView.onVoteUpdated(result);
    }

    @Override
    public void onFailure(Exception ex) {
        ToastUtils.showCustom(ex.getMessage());
    }
}
