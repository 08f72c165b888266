/*
 * Delivers a DynamicAndReplyResult NetModel to a LoadableView. onNext casts the value and passes
 * it to handleResult. That calls onSuccess with the result only when the model is non-null with
 * return code 0, and otherwise calls onFailure with a message from DynamicDomain.getErrorMessage.
 * onCompleted does nothing, so each emitted model produces one view callback when a listener is
 * set.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.data.LoadableView;
import com.calbedor.community.model.model.DynamicAndReplyResult;

import rx.Subscriber;

class DynamicAndReplySubscriber extends Subscriber {
    final DynamicDomain domain;
    final LoadableView listener;

    DynamicAndReplySubscriber(DynamicDomain dynamicdomain, LoadableView loadableview) {
        super();
        this.domain = dynamicdomain;
        listener = loadableview;
    }

    @Override
    public void onNext(Object obj) {
        handleResult((NetModel) obj);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        listener.onFailure(new Exception(e));
    }

    public void handleResult(NetModel<DynamicAndReplyResult> response) {
        if (response != null && response.getReturnCode() == 0) {
            if (listener != null) {
                listener.onSuccess(response.getResult());
            }

        } else if (listener != null) {
            listener.onFailure(new Exception(domain.getErrorMessage(response)));
        }
    }
}
