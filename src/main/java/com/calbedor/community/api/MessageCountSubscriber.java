/*
 * Delivers loadMessageCount's NetModel<MessageCountModel> to a ResultCallback on the main thread,
 * choosing onSuccess or onFailure from the result.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MessageCountModel;

class MessageCountSubscriber extends rx.Subscriber {
    final UserRepository owner;

    final ResultCallback callBack;

    MessageCountSubscriber(UserRepository owner, ResultCallback callBack) {
        this.owner = owner;
        this.callBack = callBack;
    }

    public void onNext(Object obj) {
        this.handleResult((NetModel<MessageCountModel>) obj);
    }

    /**
     * Nothing is reported on completion, so callers hear only from onNext or onError.
     */
    public void onCompleted() {

    }

    public void onError(Throwable ex) {
        this.callBack.onFailure(new Exception(ex));
    }

    public void handleResult(NetModel<MessageCountModel> result) {
        // Example: a return code of 0 calls onSuccess with the whole NetModel, while a return code
        // of 5 or a null result calls onFailure with getErrorMessage's text.
        if (result == null || result.getReturnCode() != 0) {
            if (this.callBack != null) {
                this.callBack.onFailure(new Exception(this.owner.getErrorMessage(result)));
            }
        } else {
            if (this.callBack != null) {
                this.callBack.onSuccess(result);
            }
        }
    }
}
