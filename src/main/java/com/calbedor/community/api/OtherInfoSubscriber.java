/*
 * Reports the NetModel<OtherInfoModel> from loadOtherInfo to a ResultCallback on the main thread.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherInfoModel;

class OtherInfoSubscriber extends rx.Subscriber {
    final OtherRepository owner;

    final ResultCallback callBack;

    OtherInfoSubscriber(OtherRepository owner, ResultCallback callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void onNext(Object obj) {
        this.handleResult((NetModel<OtherInfoModel>) obj);
    }

    public void onCompleted() {

    }

    /**
     * Throwables from the chain become onFailure, with the original kept as the cause.
     */
    public void onError(Throwable error) {
        this.callBack.onFailure(new Exception(error));
    }

    public void handleResult(NetModel<OtherInfoModel> result) {
        // Example: a response with return code 0 goes to onSuccess as the full NetModel, while
        // null or code 1 goes to onFailure with getErrorMessage's text; without a callBack nothing
        // happens.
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
