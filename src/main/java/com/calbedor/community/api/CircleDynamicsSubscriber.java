/*
 * Adapts the NetModel<CircleDynamicsResult> emitted for CircleApi.getCircleDynamics to a
 * ResultCallback on the main thread. onNext routes into onDynamicsResult, and an Rx error becomes
 * onFailure wrapping the throwable.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleDynamicsResult;

import rx.Subscriber;

class CircleDynamicsSubscriber extends Subscriber {

    final CircleApi api;
    final ResultCallback callback;

    CircleDynamicsSubscriber(CircleApi api, ResultCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(new Exception(e));
    }

    @Override
    public void onNext(Object o) {
        onDynamicsResult((NetModel) o);
    }

    public void onDynamicsResult(NetModel<CircleDynamicsResult> circleDynamicsResult) {
        // Unlike the bind and boolean subscribers, success unwraps getResult(), so the callback
        // sees CircleDynamicsResult itself. Null or a non-zero code fails with
        // api.getErrorMessage.
        if (circleDynamicsResult != null && circleDynamicsResult.getReturnCode() == 0) {
            if (callback != null) {
                callback.onSuccess(circleDynamicsResult.getResult());
            }
        } else {
            if (callback != null)
                callback.onFailure(new Exception(api.getErrorMessage(circleDynamicsResult)));
        }
    }
}
