/*
 * Converts an emitted NetModel<MyReceiveRepliesModel> into one ResultCallback call. onSuccess gets
 * the whole NetModel when it is non-null with return code 0. Otherwise onFailure gets an Exception
 * whose message UserRepository.getErrorMessage builds from the model, which may be null.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyReceiveRepliesModel;

import rx.Subscriber;

/**
 * 我收到的回复回调<br>
 * 该类进行结果处理<br>
 * 调用监听器<br>
 * 
 *
 */
class ReceiveRepliesCallback extends Subscriber {

    final UserRepository api;
    final ResultCallback listener;

    ReceiveRepliesCallback(UserRepository api, ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }
    
    /**
     * Empty because onNext already reported the outcome. A stream that completes without any value
     * never reaches the listener.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        listener.onFailure(new Exception(error));
    }

    @Override
    public void onNext(Object result) {
        dispatchResult((NetModel<MyReceiveRepliesModel>) result);
    }

    public void dispatchResult(NetModel<MyReceiveRepliesModel> result) {
        if (null != result && result.getReturnCode() == 0) {
            if (null != listener) {
                listener.onSuccess(result);
            }
        } else {
            if (null != listener) {
                listener.onFailure(new Exception(api.getErrorMessage(result)));
            }
        }
    }

}
