/*
 * Receives the NetModel<List<OtherCircleModel>> from loadOtherCircles on the main thread and
 * forwards it to a ResultCallback as a success or a failure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherCircleModel;

import java.util.List;

class OtherCircleSubscriber extends rx.Subscriber {
    final OtherRepository owner;

    final ResultCallback callBack;

    OtherCircleSubscriber(OtherRepository owner, ResultCallback callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void onNext(Object obj) {
        this.handleResult((NetModel<List<OtherCircleModel>>) obj);
    }

    /**
     * Completion is ignored, so outcomes come only from onNext and onError.
     */
    public void onCompleted() {

    }

    public void onError(Throwable error) {
        this.callBack.onFailure(new Exception(error));
    }

    public void handleResult(NetModel<List<OtherCircleModel>> result) {
        // The list contents are never inspected, so an empty list with return code 0 still reaches
        // onSuccess; only null or a non-zero code fails.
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
