/*
 * Receives the NetModel<Boolean> from BooleanFetcher on the main thread and reports it to a
 * ResultCallback as either a success or a failure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

class BooleanSubscriber extends rx.Subscriber {
    final UserRepository owner;

    final ResultCallback callBack;

    BooleanSubscriber(UserRepository owner, ResultCallback callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void onNext(Object obj) {
        this.handleResult((NetModel<Boolean>) obj);
    }

    /**
     * Completion carries no data, so the callback hears only from onNext or onError.
     */
    public void onCompleted() {

    }

    public void onError(Throwable ex) {
        this.callBack.onFailure(new Exception(ex));
    }

    public void handleResult(NetModel<Boolean> result) {
        // A null result (the fetcher's IOException) and any non-zero return code both take this
        // branch, and getErrorMessage is handed the null as well.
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
