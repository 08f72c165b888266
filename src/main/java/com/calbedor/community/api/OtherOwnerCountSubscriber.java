/*
 * Final stage of loadOtherOwnerCount, which takes the NetModel<OtherOwnerCountModel> on the main
 * thread and routes it to onSuccess or onFailure of a ResultCallback.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherOwnerCountModel;

class OtherOwnerCountSubscriber extends rx.Subscriber {
    final OtherRepository owner;

    final ResultCallback callBack;

    OtherOwnerCountSubscriber(OtherRepository owner, ResultCallback callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void onNext(Object obj) {
        this.handleResult((NetModel<OtherOwnerCountModel>) obj);
    }

    /**
     * There is no completion handling, so the callback hears only from onNext or onError.
     */
    public void onCompleted() {

    }

    public void onError(Throwable error) {
        this.callBack.onFailure(new Exception(error));
    }

    public void handleResult(NetModel<OtherOwnerCountModel> result) {
        // Success requires a non-null model with return code 0, and every other case, including an
        // I/O failure seen as null, reports getErrorMessage's text.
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
