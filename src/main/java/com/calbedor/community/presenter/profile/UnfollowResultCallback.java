/*
 * Reports the outcome of an unfollow request to the profile view through onFollowResult and also
 * calls onUnfollowSuccess when the server answers true. A null answer produces no view call.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;

class UnfollowResultCallback implements ResultCallback<Boolean> {
    final OtherUserFollowPresenter presenter;

    UnfollowResultCallback(OtherUserFollowPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(Boolean flag) {
        if (flag != null) {
            presenter.view.onFollowResult(flag, "");
            if (flag) {
                presenter.view.onUnfollowSuccess();
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.onFollowResult(false, e.getMessage());
    }
}
