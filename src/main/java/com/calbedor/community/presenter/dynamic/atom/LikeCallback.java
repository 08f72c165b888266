/*
 * Handles the answer to one like or unlike request. On success it shows a blue "+1" popup over the
 * tapped view when the new state is liked and the caller asked for the popup; otherwise it
 * re-enables the view. In both cases it then reports the position, new count and state to the
 * presenter's view. On failure it re-enables the view and shows the error message.
 */
package com.calbedor.community.presenter.dynamic.atom;

import android.graphics.Color;
import android.view.View;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.FloatingTextPopup;
import com.calbedor.community.model.model.DynamicLikeModel;

/**
 * Result handler for a like or unlike request started by DynamicLikePresenter.like.
 * onSuccess(DynamicLikeModel) receives the result and onFailure(Exception) the failure.
 */
class LikeCallback implements ResultCallback<DynamicLikeModel> { // 点赞,取消点赞

    final DynamicLikePresenter presenter;
    final boolean showPlusOne;
    final View view;
    final int position;

    LikeCallback(DynamicLikePresenter presenter, boolean showPlusOne, View view, int position) {
        this.presenter = presenter;
        this.showPlusOne = showPlusOne;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onSuccess(DynamicLikeModel o) {

        // Example: liking with showPlusOne true shows the popup and leaves the view disabled here;
        // unliking, or liking with showPlusOne false, re-enables it at once.
        if(o.isClick() && showPlusOne) {
            FloatingTextPopup plusOne = new FloatingTextPopup(view.getContext());
            plusOne.setText("+1", Color.parseColor("#2f91fc"), 12);
            plusOne.show(view);
        } else {
            view.setEnabled(true);
        }

        presenter.view.onLikeChanged(position, o.getCount(), o.isClick());
    }

    @Override
    public void onFailure(Exception e) {
        view.setEnabled(true);
        ToastUtils.showCustom(e.getMessage());
    }

}
