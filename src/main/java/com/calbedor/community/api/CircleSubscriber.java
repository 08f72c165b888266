/*
 * Routes a single-circle response, such as the one CircleAction emits, to a ResultCallback. Return
 * code 0 delivers the inner CircleModel to onResult. A null model, any other code or a stream
 * error goes to onFailure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import rx.Subscriber;

class CircleSubscriber extends Subscriber<Object> {
    final CircleApi repository;
    final ResultCallback callback;

    CircleSubscriber(CircleApi repository, ResultCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(Object s) {
        handleResult((NetModel<CircleModel>) s);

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

    public void handleResult(NetModel<CircleModel> model) {

        if (model == null || model.getReturnCode() != 0) {

            if (callback != null) {
                // Wrapping the message in a new Exception gives the callback the same failure type
                // whether the cause was the server reply or the stream.
                callback.onFailure(new Exception(repository.getErrorMessage(model)));
            }

        } else {

            if (callback != null) {

                callback.onResult(model.getResult());

            }

        }


    }

}
