/*
 * Success action for CircleApi.getCircleListByCity: call casts the loaded value, and
 * onCircleListResult checks it before the ResultCallback sees it.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

import rx.functions.Action1;

class CircleListSubscriber implements Action1 {

    final CircleApi api;
    final ResultCallback callback;
    final String message;

    CircleListSubscriber(CircleApi api, ResultCallback callback, String message) {
        this.api = api;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void call(Object result) {
        onCircleListResult((NetModel<List<CircleModel>>) result);
    }


    public void onCircleListResult(NetModel<List<CircleModel>> response) {
        // Null or a non-zero return code fails with api.getErrorMessage and stops here.
        if (response == null || response.getReturnCode() != 0) {
            if (callback != null) {
                callback.onFailure(new Exception(api.getErrorMessage(response)));
            }
            return;
        }
        if (callback != null) {
            // The stored message, which CircleApi fills with the city name, overwrites the model's
            // message field. This only happens when a callback exists.
            response.message = message;
            callback.onSuccess(response);
        }
    }
}
