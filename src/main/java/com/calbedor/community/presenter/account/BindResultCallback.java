/*
 * Reports a bind attempt to the presenter's view: success with the server's message, failure with
 * the exception's message, and nothing once the presenter is destroyed.
 */
package com.calbedor.community.presenter.account;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

class BindResultCallback implements ResultCallback<NetModel<Boolean>> {
    final BindPhonePresenter presenter;

    BindResultCallback(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NetModel<Boolean> model) {
        if (!presenter.destroyed) {
            // The Boolean result is not read, so any success response reports true.
            presenter.view.onBindResult(true, model.getMessage());
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (!presenter.destroyed) {
            presenter.view.onBindResult(false, e.getMessage());
        }
    }
}
