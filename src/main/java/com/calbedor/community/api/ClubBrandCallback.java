/*
 * Consumes a NetModel<List<ClubBrandModel>> as an Action1 and forwards it to a ResultCallback.
 * Return code 0 passes the whole NetModel to onSuccess. A null model or any other code produces an
 * Exception from UserRepository.getErrorMessage.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ClubBrandModel;

import java.util.List;

import rx.functions.Action1;

/**
 * 所有品牌<br>
 * 该类进行结果处理<br>
 * 调用监听器<br>
 * 
 *
 */
class ClubBrandCallback implements Action1<NetModel<List<ClubBrandModel>>> {

    final UserRepository api;
    final ResultCallback listener;

    ClubBrandCallback(UserRepository api, ResultCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    /**
     * Being an Action1 rather than a Subscriber, it has no error or completion hook; only values
     * that reach call are reported.
     */
    @Override
    public void call(NetModel<List<ClubBrandModel>> t) {
        dispatchResult(t);
    }

    public void dispatchResult(NetModel<List<ClubBrandModel>> result) {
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
