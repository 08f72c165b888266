/*
 * Maps a single emitted NetModel<BindMobileCodeModel> onto a ResultCallback. On success the whole
 * model is passed to the listener; otherwise it gets an Exception carrying UserRepository's error
 * text.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.BindMobileCodeModel;

import rx.Subscriber;

/**
 * 绑定手机验证码，回调类
 * API获取完数据, 通过 result,拿到最终的model
 *
 */
class BindMobileCodeCallback extends Subscriber {

    final UserRepository api;
    final ResultCallback listener;

    BindMobileCodeCallback(UserRepository api, ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }
    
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
        // Success needs both a non-null model and return code 0. For example, code 1, or a null
        // model from a failed fetch, falls into the else branch.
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
