/*
 * Raw ResultCallback for MessageCountPresenter's server-side clear that ignores both outcomes, so
 * the local clear stands whatever the server replies.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;

class EmptyCallback implements ResultCallback {

    final MessageCountPresenter presenter;

    EmptyCallback(MessageCountPresenter paramMessageCountPresenter) {
        this.presenter = paramMessageCountPresenter;
    }

    @Override
    public void onSuccess(Object paramObject) {
    }

    @Override
    public void onFailure(Exception paramException) {
    }
}
