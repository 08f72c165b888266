/*
 * Reports the outcome of a follow request to the profile view and also calls onFollowSuccess when
 * the server answers true. A null answer produces no view call.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;

class FollowResultCallback implements ResultCallback<Boolean> {
    final OtherUserFollowPresenter presenter;

    FollowResultCallback(OtherUserFollowPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(Boolean flag) {
        if (flag != null) {
            presenter.view.onFollowResult(flag, "");
            if (flag) {
                presenter.view.onFollowSuccess();
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.onFollowResult(false, e.getMessage());
    }
}
