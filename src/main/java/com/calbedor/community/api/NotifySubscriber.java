/*
 * Turns loadNotify's NetModel<NotifyModel> into a ResultCallback outcome on the main thread.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.NotifyModel;

class NotifySubscriber extends rx.Subscriber {
    final UserRepository owner;

    final ResultCallback callBack;

    NotifySubscriber(UserRepository owner, ResultCallback callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void onNext(Object obj) {
        this.handleResult((NetModel<NotifyModel>) obj);
    }

    public void onCompleted() {

    }

    /**
     * Any Throwable that reaches the subscriber is wrapped in a new Exception before onFailure.
     */
    public void onError(Throwable ex) {
        this.callBack.onFailure(new Exception(ex));
    }

    public void handleResult(NetModel<NotifyModel> result) {
        // A null result (an I/O failure in NotifyFetcher) and a non-zero return code share the
        // failure branch, and the error text is whatever getErrorMessage builds from the result,
        // including when it is null.
        if (result == null || result.getReturnCode() != 0) {
            if (this.callBack != null) {
                this.callBack.onFailure(new Exception(this.owner.getErrorMessage(result)));
            }
        } else {
            if (this.callBack != null) {
                this.callBack.onSuccess(result);
            }
        }
    }
}
