/*
 * Delivers a member-result response to a ResultCallback. onNext casts the item, and handleResult
 * sends the inner CircleMemberResult to onResult when the return code is 0. A null model, any
 * other code and any stream error all go to onFailure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleMemberResult;

import rx.Subscriber;

class CircleMemberSubscriber extends Subscriber<Object> {
    final CircleApi repository;
    final ResultCallback callback;

    CircleMemberSubscriber(CircleApi repository, ResultCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(Object s) {
        handleResult((NetModel<CircleMemberResult>) s);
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

    public void handleResult(NetModel<CircleMemberResult> model) {

        // A null model also counts as a failure, and its message comes from
        // repository.getErrorMessage, which receives the null as it is.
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
