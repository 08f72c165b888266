/*
 * A result callback for boolean network replies that ignores both outcomes: neither success nor
 * failure touches the message badge presenter it was built with.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;

class EmptyBooleanCallback implements ResultCallback<NetModel<Boolean>> {
    final MessageBadgePresenter presenter;
    EmptyBooleanCallback(MessageBadgePresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(NetModel<Boolean> data) {
    }

    @Override
    public void onFailure(Exception error) {
    }
}
