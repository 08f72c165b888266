/*
 * Result callback for the final request of PostPublishService and for its upload failures. It
 * clears the service's sending flag and passes the outcome to the registered PublishCallback,
 * reporting a null model as a failure. Unlike PublishResultCallback, it keeps the callback
 * registered and also shows a toast on failure.
 */
package com.calbedor.community.service.publish;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DynamicPublishResultModel;

class PostPublishCallback implements ResultCallback<DynamicPublishResultModel> {
    final PostPublishService owner;

    PostPublishCallback(PostPublishService service) {
        owner = service;
    }

    @Override
    public void onSuccess(DynamicPublishResultModel model) {
        // Cleared before the listener is told, so the listener may start a new publish from inside
        // onSuccess.
        owner.sending2 = false;

        if (model != null) {
            if (owner.callback2 != null) {
                owner.callback2.onSuccess(1, model);
            }
        } else {
            if (owner.callback2 != null) {
                owner.callback2.onFailure("返回结果为空");
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // The toast is shown whether or not a listener is registered.
        ToastUtils.showOrServerError(e.getMessage());
        owner.sending2 = false;

        if (owner.callback2 != null) {
            owner.callback2.onFailure(e.getMessage());
        }
    }
}
