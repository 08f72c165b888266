/*
 * Routes a circle-list response to a ResultCallback. handleResult passes the inner CircleModel
 * list to onResult when the return code is 0. A null model, a non-zero code or a stream error goes
 * to onFailure. Callback calls are skipped when the callback is null.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

import rx.Subscriber;

class CircleSearchSubscriber extends Subscriber<Object> {
    final CircleApi repository;
    final ResultCallback callback;

    CircleSearchSubscriber(CircleApi repository, ResultCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(Object s) {
        handleResult((NetModel<List<CircleModel>>) s);

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        if (callback != null) {
            callback.onFailure(new Exception(e));
        }

    }

    public void handleResult(NetModel<List<CircleModel>> model) {

        // The null check comes first, so getReturnCode is never called on a null model.
        if (model == null || model.getReturnCode() != 0) {

            if (callback != null) {
                callback.onFailure(new Exception(repository.getErrorMessage(model)));
            }

        } else {

            if (callback != null) {

                callback.onResult(model.getResult());

            }

        }

    }

}
