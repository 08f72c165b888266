/*
 * Appends the next page of members to the list the screen already shows, for
 * CircleMemberPresenter.loadMorePage. It stores the page index the server reports so the following
 * request asks for the page after it, then shows the grown list. The view returns to its content
 * state whether or not a result arrives.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.CircleMemberModel;
import com.calbedor.community.model.model.CircleMemberResult;

import java.util.ArrayList;

class CircleMemberMoreCallback implements ResultCallback<CircleMemberResult> {
    final CircleMemberPresenter presenter;
    final ArrayList loadedMembers;

    CircleMemberMoreCallback(CircleMemberPresenter presenter, ArrayList loadedMembers) {
        this.presenter = presenter;
        this.loadedMembers = loadedMembers;
    }

    @Override
    public void onSuccess(CircleMemberResult result) {
        if (result != null) {
            // pageIndex is taken from the reply, not from the request, so it changes only when a
            // non-null result arrives.
            presenter.pageIndex = result.getPageIndex();

            ArrayList<CircleMemberModel> members = result.getMembers();
            if (members != null) {

                presenter.view.setHasMore(members.size() > 10);

                // loadedMembers is the caller's own list; it is grown in place and then passed
                // back to showMembers.
                loadedMembers.addAll(members);
                presenter.view.showMembers(loadedMembers);
            } else {
                // A null member list ends paging but keeps what is already shown.
                presenter.view.setHasMore(false);
            }
            presenter.view.showContentState();
        } else {
            presenter.view.showContentState();
        }
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showOrServerError(e.getMessage());
        presenter.view.showErrorState(e.getMessage());
    }
}
