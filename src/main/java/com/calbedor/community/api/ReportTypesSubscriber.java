/*
 * Reports a NetModel holding a list of report types to a ResultCallback: success needs a non-null
 * model with return code 0, and every other answer becomes a failure built from the host's error
 * message.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ReportTypeModel;

import java.util.List;

import rx.Subscriber;

class ReportTypesSubscriber extends Subscriber {
    final UserRepository host;
    final ResultCallback callback;

    ReportTypesSubscriber(UserRepository host, ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Chain errors skip the return-code check and go straight to onFailure, wrapped in a new
        // Exception.
        callback.onFailure(new Exception(e));
    }

    @Override
    public void onNext(Object obj) {
        NetModel<List<ReportTypeModel>> model = (NetModel<List<ReportTypeModel>>) obj;
        handleResult(model);
    }

    public void handleResult(NetModel<List<ReportTypeModel>> model) {
        if (model != null && model.getReturnCode() == 0) {
            if (callback != null) {
                callback.onSuccess(model);
            }
        } else if (callback != null) {
            // A null model from a failed fetch also ends here; a null callback makes this step
            // silent.
            callback.onFailure(new Exception(host.getErrorMessage(model)));
        }
    }
}
