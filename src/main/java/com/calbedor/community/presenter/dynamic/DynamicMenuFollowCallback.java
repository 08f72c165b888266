/*
 * Reports a follow request from a dynamic's menu: only a true result shows a success toast and
 * marks the model followed (1); failures toast the exception message.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class DynamicMenuFollowCallback implements ResultCallback<Boolean> {

    final DynamicAndReplyModel model;

    DynamicMenuFollowCallback(BaseDynamicPresenter presenter, DynamicAndReplyModel model){

        this.model = model;
    }

    @Override
    public void onSuccess(Boolean result) {
        // A false or null result changes nothing and shows no toast.
        if(result != null && result){
            ToastUtils.showCustom("关注成功");
            model.setFollowed(1);
        }
    }

    @Override
    public void onFailure(Exception ex) {
        ToastUtils.showCustom(ex.getMessage());
    }
}
