/*
 * Reports an unfollow request from a dynamic's menu: only a true result shows a success toast and
 * marks the model unfollowed (0); failures toast the exception message.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class DynamicMenuUnfollowCallback implements ResultCallback<Boolean> {

    final DynamicAndReplyModel model;

    DynamicMenuUnfollowCallback(BaseDynamicPresenter presenter, DynamicAndReplyModel model){

        this.model = model;
    }

    @Override
    public void onSuccess(Boolean result) {
        // A null or false result leaves the model and screen as they were.
        if(result != null && result){
            ToastUtils.showCustom("取消关注成功");
            model.setFollowed(0);
        }

    }

    @Override
    public void onFailure(Exception ex) {
        ToastUtils.showCustom(ex.getMessage());
    }
}
