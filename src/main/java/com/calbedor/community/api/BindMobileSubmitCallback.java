/*
 * Translates an emitted NetModel<BindMobileCodeModel> into ResultCallback calls. onSuccess
 * receives the whole NetModel when its return code is 0. onFailure receives an Exception built
 * from UserRepository.getErrorMessage for a null model or a non-zero code.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BindMobileCodeModel;

import rx.Subscriber;

/**
 * 提交绑定手机号<br>
 * 
 *
 */
class BindMobileSubmitCallback extends Subscriber {

    final UserRepository api;
    final ResultCallback listener;

    BindMobileSubmitCallback(UserRepository api, ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }
    
    /**
     * Nothing to do on completion, because the outcome was already reported from onNext.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        listener.onFailure(new Exception(e));
    }

    @Override
    public void onNext(Object result) {
        dispatchResult((NetModel<BindMobileCodeModel>) result);
    }

    public void dispatchResult(NetModel<BindMobileCodeModel> result) {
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
