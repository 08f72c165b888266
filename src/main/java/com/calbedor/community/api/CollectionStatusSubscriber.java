/*
 * Reports the outcome of a collection toggle. On return code 0 it hands the callback the circle's
 * collection status with its lowest bit flipped. A null model, another code or a stream error
 * leads to onFailure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import rx.Subscriber;

class CollectionStatusSubscriber extends Subscriber<Object> {
    final CircleApi repository;
    final ResultCallback callback;
    final CircleModel circle;

    CollectionStatusSubscriber(CircleApi repository, ResultCallback callback, CircleModel circle) {
        super();
        this.repository = repository;
        this.callback = callback;
        this.circle = circle;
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

        if (callback != null) {
            callback.onFailure(new Exception(e));
        }

    }

    public void handleResult(NetModel model) {

        if (model == null || model.getReturnCode() != 0) {

            if (callback != null) {
                callback.onFailure(new Exception(repository.getErrorMessage(model)));
            }

        } else {

            // The new status is computed from the circle held since construction, not read from
            // the response. XOR with 1 maps 0 to 1 and 1 to 0, and would map 2 to 3.
            if (callback != null) {

                // 返回切换后的收藏状态
                callback.onResult(Integer.valueOf(circle.getCollectionStatus() ^ 1));

            }

        }

    }

}
