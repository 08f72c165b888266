/*
 * Success action for CircleApi.getRecommendCircleList, called with the value AsyncCacheTask
 * produces. It validates the model before the ResultCallback sees it.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleModel;

import java.util.List;

import rx.functions.Action1;

class RecommendCircleSubscriber implements Action1 {

    final CircleApi api;
    final ResultCallback callback;
    final String message;

    RecommendCircleSubscriber(CircleApi api, ResultCallback callback, String message) {
        this.api = api;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void call(Object result) {
        onRecommendResult((NetModel<List<CircleModel>>) result);
    }

    public void onRecommendResult(NetModel<List<CircleModel>> response) {
        // Null or a non-zero return code reports api.getErrorMessage as a failure and returns.
        if (response == null || response.getReturnCode() != 0) {
            if (callback != null) {
                callback.onFailure(new Exception(api.getErrorMessage(response)));
            }
            return;
        }
        if (callback != null) {
            // On success the model's message is replaced by the stored string, which CircleApi
            // fills with the requested city name.
            response.message = message;
            callback.onSuccess(response);
        }
    }
}
