/*
 * Shows the first page of a circle's members for CircleMemberPresenter.loadFirstPage. A null
 * result or an empty member list puts the view into state 5, and a failure shows a toast and state
 * 1.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.CircleMemberModel;
import com.calbedor.community.model.model.CircleMemberResult;

import java.util.ArrayList;

class CircleMemberFirstCallback implements ResultCallback<CircleMemberResult> {
    final CircleMemberPresenter presenter;

    CircleMemberFirstCallback(CircleMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(CircleMemberResult result) {
        if (result != null) {

            ArrayList<CircleMemberModel> members = result.getMembers();
            if (members != null && members.size() > 0) {

                // More pages are assumed only when this page has more than 10 members. The request
                // asks for 20, so a page of 15 sets hasMore true and a page of 8 sets it false.
                presenter.view.setHasMore(members.size() > 10);
                presenter.view.showMembers(result.getMembers());
            } else {
                presenter.view.showState(5);
            }
        } else {
            presenter.view.showState(5);
        }
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showOrServerError(e.getMessage());
        presenter.view.showState(1);
    }
}
