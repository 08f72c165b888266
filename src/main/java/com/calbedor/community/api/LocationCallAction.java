/*
 * Consumes one NetModel<MyLocationModel> as an RxJava Action1 and reports it: a non-null model
 * with return code 0 goes to callback.onSuccess, and any other value goes to callback.onFailure
 * with the host's error message.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyLocationModel;

import rx.functions.Action1;

class LocationCallAction implements Action1 {
    final UserRepository host;
    final ResultCallback callback;

    LocationCallAction(UserRepository host, ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void call(Object value) {
        NetModel<MyLocationModel> model = (NetModel<MyLocationModel>) value;
        handleResult(model);
    }

    public void handleResult(NetModel<MyLocationModel> model) {
        // A null value, which LocationFetcher returns after an IOException, fails this test and
        // takes the failure branch.
        if (model != null && model.getReturnCode() == 0) {
            if (callback != null) {
                callback.onSuccess(model);
            }
        } else if (callback != null) {
            // With a null callback nothing is reported on either branch.
            callback.onFailure(new Exception(host.getErrorMessage(model)));
        }
    }
}
