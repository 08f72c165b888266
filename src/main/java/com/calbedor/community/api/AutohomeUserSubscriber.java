/*
 * Turns the single NetModel emitted by a login stream into one ResultCallback call: return code 0
 * delivers the model itself, and any other code or a null model delivers an Exception built from
 * UserApi's error message.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.AutohomeUserModel;

import rx.Subscriber;

class AutohomeUserSubscriber extends Subscriber {
    final UserApi api;
    final ResultCallback callback;

    AutohomeUserSubscriber(UserApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Errors raised by the stream reach the callback wrapped in a new Exception, the same type
        // used for failed return codes.
        callback.onResult(new Exception(throwable));
    }

    @Override
    public void onNext(Object data) {
        deliverAutohomeUser((NetModel<AutohomeUserModel>) data);
    }

    public void deliverAutohomeUser(NetModel<AutohomeUserModel> result) {
        if (result != null && result.getReturnCode() == 0) {
            if (callback != null) {
                callback.onResult(result);
            }
        } else if (callback != null) {
            callback.onResult(new Exception(api.getErrorMessage(result)));
        }
    }
}
