/*
 * Reports the version check answer to a ResultCallback on the main thread: a non-null model with
 * return code 0 goes to onSuccess whole, and anything else goes to onFailure.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UpdateVersionModel;

import rx.Subscriber;

class UpdateVersionSubscriber extends Subscriber {
    final AppUpdateService host;
    final ResultCallback callback;

    UpdateVersionSubscriber(AppUpdateService host, ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Chain errors skip the return-code check and reach onFailure wrapped in a new Exception.
        callback.onFailure(new Exception(e));
    }

    @Override
    public void onNext(Object obj) {
        NetModel<UpdateVersionModel> netModel = (NetModel<UpdateVersionModel>) obj;
        handleResult(netModel);
    }

    public void handleResult(NetModel<UpdateVersionModel> model) {
        if (model != null && model.getReturnCode() == 0) {
            if (callback != null) {
                callback.onSuccess(model);
            }
        } else if (callback != null) {
            // A null model from a failed check is passed to host.getErrorMessage unchanged; with a
            // null callback nothing is reported.
            callback.onFailure(new Exception(host.getErrorMessage(model)));
        }
    }
}
