/*
 * Reports a plain success or failure to a ResultCallback. Unlike the other subscribers, it tests
 * model.isSuccess rather than the return code. On success it hands the whole NetModel to onResult,
 * not its inner result.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

import rx.Subscriber;

class SuccessSubscriber extends Subscriber<Object> {
    final CircleApi repository;
    final ResultCallback callback;

    SuccessSubscriber(CircleApi repository, ResultCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(Object s) {
        handleResult((NetModel) s);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(new Exception(e));

    }

    public void handleResult(NetModel model) {

        // A null model fails before isSuccess is called, and its error text still comes from
        // repository.getErrorMessage.
        if (model == null || !model.isSuccess()) {

            if (callback != null) {
                callback.onFailure(new Exception(repository.getErrorMessage(model)));
            }

        } else {

            if (callback != null) {

                callback.onResult(model);

            }

        }


    }

}
