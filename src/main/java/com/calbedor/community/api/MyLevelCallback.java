/*
 * Reports an emitted NetModel<MyLevelModel> to a ResultCallback. A non-null model with return code
 * 0 gives onSuccess the whole NetModel. Any other outcome gives onFailure an Exception built from
 * UserRepository.getErrorMessage, which is also called with a null model.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyLevelModel;

import rx.Subscriber;

/**
 * 我的等级回调<br>
 * 该类进行结果处理<br>
 * 调用监听器<br>
 * 
 *
 */
class MyLevelCallback extends Subscriber {

    final UserRepository api;
    final ResultCallback listener;

    MyLevelCallback(UserRepository api, ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        listener.onFailure(new Exception(error));
    }

    @Override
    public void onNext(Object result) {
        // The value is cast without further checks, so anything emitted here must be a NetModel.
        dispatchResult((NetModel<MyLevelModel>) result);
    }

    public void dispatchResult(NetModel<MyLevelModel> result) {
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
