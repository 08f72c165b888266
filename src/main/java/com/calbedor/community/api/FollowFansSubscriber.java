/*
 * Reports one NetModel with a list of follow/fans users to a ResultCallback: a non-null model
 * whose return code is 0 goes to onSuccess whole, and anything else goes to onFailure with the
 * host's error message.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.FollowFansUserModel;

import java.util.List;

import rx.Subscriber;

class FollowFansSubscriber extends Subscriber {
    final UserRepository host;
    final ResultCallback callback;

    FollowFansSubscriber(UserRepository host, ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Chain errors bypass the return-code check and go straight to onFailure, wrapped in a new
        // Exception.
        callback.onFailure(new Exception(e));
    }

    @Override
    public void onNext(Object obj) {
        NetModel<List<FollowFansUserModel>> netModel = (NetModel<List<FollowFansUserModel>>) obj;
        handleResult(netModel);
    }

    public void handleResult(NetModel<List<FollowFansUserModel>> model) {
        // Success needs both a model and return code 0; a null model from a failed fetch fails the
        // first test.
        if (model != null && model.getReturnCode() == 0) {
            if (callback != null) {
                callback.onSuccess(model);
            }
        } else if (callback != null) {
            // The null model case is handed to host.getErrorMessage unchanged.
            callback.onFailure(new Exception(host.getErrorMessage(model)));
        }
    }
}
