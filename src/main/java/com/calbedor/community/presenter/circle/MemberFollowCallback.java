/*
 * Applies the follow result for a member followed through CircleMemberPresenter.followMember. The
 * member model is changed in place and the view is told to refresh. A null result changes nothing,
 * and a failure shows a toast.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.CircleMemberModel;

class MemberFollowCallback implements ResultCallback<Boolean> {
    final CircleMemberPresenter presenter;
    final CircleMemberModel member;

    MemberFollowCallback(CircleMemberPresenter presenter, CircleMemberModel member) {
        this.presenter = presenter;
        this.member = member;
    }

    @Override
    public void onSuccess(Boolean isFollowed) {
        if (isFollowed != null) {
            member.setFollowed(isFollowed);
            presenter.view.notifyDataChanged();
        }
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showCustom(e.getMessage());
    }
}
