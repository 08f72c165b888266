/*
 * Receives the answer to a dynamic-with-reply post from PublishService and reports success with
 * type 2. It clears the sending flag, passes the model or an error message to the registered
 * callback, then drops the callback so the next publish needs a new one.
 */
package com.calbedor.community.service.publish;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.DynamicAndReplyModel;

class ReplyCallback implements ResultCallback<DynamicAndReplyModel> {
    final PublishService service;

    ReplyCallback(PublishService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(DynamicAndReplyModel model) {
        ((PublishService) service).sending = false;

        if (model != null) {
            if (service.callback != null) {
                service.callback.onSuccess(2, model);
            }
        } else {
            if (service.callback != null) {
                service.callback.onFailure("返回结果为空");
            }
        }
        // Dropped after a model or a null result, even if none was set.
        service.callback = null;
    }

    @Override
    public void onFailure(Exception e) {
        ((PublishService) service).sending = false;
        if (service.callback != null) {
            service.callback.onFailure(e.getMessage());
            service.callback = null;
        }
    }
}
