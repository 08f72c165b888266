/*
 * Receives the server's answer to a plain dynamic post sent by PublishService. It clears the
 * sending flag, passes success or failure to the registered PublishCallback, then drops that
 * callback, so a client must register again before its next publish. A null model counts as a
 * failure with a fixed message.
 */
package com.calbedor.community.service.publish;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.DynamicPublishResultModel;

class PublishResultCallback implements ResultCallback<DynamicPublishResultModel> {
    final PublishService service;

    PublishResultCallback(PublishService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(DynamicPublishResultModel model) {
        // Cleared before the listener runs, so the listener may publish again from inside its
        // callback.
        service.sending = false;

        if (model != null) {
            if (service.callback != null) {
                service.callback.onSuccess(1, model);
            }
        } else {
            if (service.callback != null) {
                service.callback.onFailure("返回结果为空");
            }
        }
        // Dropped after both a model and a null result.
        service.callback = null;
    }

    @Override
    public void onFailure(Exception e) {
        service.sending = false;
        if (service.callback != null) {
            service.callback.onFailure(e.getMessage());
            service.callback = null;
        }
    }
}
