/*
 * Handles the reply to CircleFollowPresenter.follow. The returned Integer becomes the circle
 * model's follow state, and the view's content layout is rebuilt from the changed model.
 */
package com.calbedor.community.presenter.circle;

import com.calbedor.community.api.CircleApi;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.CircleModel;

class CircleFollowCallback implements ResultCallback<Integer> {

    final CircleFollowPresenter presenter;
    final CircleModel model;

    CircleFollowCallback(CircleFollowPresenter presenter, CircleModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onSuccess(Integer value) {
        model.setFollowed(value);
        // When the new state reads as not followed, the circle's unread counter is cleared through
        // CircleApi before the layout is rebuilt.
        if (!model.isFollowed()) {
            CircleApi.getInstance().clearUnreadCount(model.getCircleId());
        }
        presenter.view.initContentLayout();
    }

    @Override
    public void onFailure(Exception e) {
        // On failure only a toast is shown, and the model keeps its previous follow state.
        ToastUtils.showOrServerError(e.getMessage());
    }
}
