/*
 * Final stage of loadMyDynamics, which receives the NetModel<List<MyDynamicModel>> on the main
 * thread after the DynamicContentFormatter step and forwards it to a ResultCallback.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyDynamicModel;

import java.util.List;

class MyDynamicSubscriber extends rx.Subscriber {
    final UserRepository owner;

    final ResultCallback callBack;

    MyDynamicSubscriber(UserRepository owner, ResultCallback callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void onNext(Object obj) {
        this.handleResult((NetModel<List<MyDynamicModel>>) obj);
    }

    public void onCompleted() {

    }

    /**
     * Rx errors, including any thrown by the doOnNext step upstream, are wrapped and reported as a
     * failure.
     */
    public void onError(Throwable ex) {
        this.callBack.onFailure(new Exception(ex));
    }

    public void handleResult(NetModel<List<MyDynamicModel>> result) {
        // Only a non-null result whose return code is 0 succeeds, and a null callBack drops the
        // outcome without notice.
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
