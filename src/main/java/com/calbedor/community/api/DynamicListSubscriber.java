/*
 * Routes a dynamic-list response to a ResultCallback. Return code 0 passes the inner list to
 * onResult. A null model or any other code calls onFailure with the message from
 * repository.getErrorMessage.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import java.util.List;

import rx.Subscriber;

class DynamicListSubscriber extends Subscriber<Object> {
    final CircleApi repository;
    final ResultCallback callback;

    DynamicListSubscriber(CircleApi repository, ResultCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(Object s) {
        handleResult((NetModel<List<DynamicAndReplyModel>>) s);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A stream error wraps the throwable in a new Exception, so the callback sees one failure
        // type on both paths.
        callback.onFailure(new Exception(e));
    }

    public void handleResult(NetModel<List<DynamicAndReplyModel>> model) {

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
