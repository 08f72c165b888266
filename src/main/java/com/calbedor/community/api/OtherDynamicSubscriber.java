/*
 * Last stage of loadOtherDynamics, which gets the NetModel<List<OtherDynamicModel>> on the main
 * thread after DynamicEmojiAction has set each item's spanned content, and reports it to a
 * ResultCallback.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherDynamicModel;

import java.util.List;

class OtherDynamicSubscriber extends rx.Subscriber {
    final OtherRepository owner;

    final ResultCallback callBack;

    OtherDynamicSubscriber(OtherRepository owner, ResultCallback callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void onNext(Object obj) {
        this.handleResult((NetModel<List<OtherDynamicModel>>) obj);
    }

    public void onCompleted() {

    }

    /**
     * Exceptions thrown by the fetcher or by the emoji step arrive here and are wrapped for
     * onFailure.
     */
    public void onError(Throwable error) {
        this.callBack.onFailure(new Exception(error));
    }

    public void handleResult(NetModel<List<OtherDynamicModel>> result) {
        // Null means the fetcher caught an IOException, and any non-zero return code also counts
        // as a failure.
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
