/*
 * Subscriber used by loadOtherByKey that reports an untyped NetModel to a ResultCallback, with
 * success only for a non-null result whose return code is 0.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

class GenericSubscriber extends rx.Subscriber {
    final OtherRepository owner;

    final ResultCallback callBack;

    GenericSubscriber(OtherRepository owner, ResultCallback callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void onNext(Object obj) {
        this.handleResult((NetModel) obj);
    }

    public void onCompleted() {

    }

    /**
     * Errors raised inside the Rx chain are wrapped in a new Exception, with the original as its
     * cause, and reported as a failure.
     */
    public void onError(Throwable error) {
        this.callBack.onFailure(new Exception(error));
    }

    public void handleResult(NetModel result) {
        if (result == null || result.getReturnCode() != 0) {
            if (this.callBack != null) {
                // For a null result the message still comes from getErrorMessage, which receives
                // the null.
                this.callBack.onFailure(new Exception(this.owner.getErrorMessage(result)));
            }
        } else {
            if (this.callBack != null) {
                this.callBack.onSuccess(result);
            }
        }
    }
}
