/*
 * Passes the owner-count reply to the other-user view. A null reply is ignored, and a failure is
 * only written to the debug log with its message, so the view receives nothing.
 */
package com.calbedor.community.presenter.profile;

import android.util.Log;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.OtherOwnerCountModel;

class OwnerCountCallback implements ResultCallback<NetModel<OtherOwnerCountModel>> {
    final OwnerInfoPresenter presenter;

    OwnerCountCallback(OwnerInfoPresenter aP) {
        this.presenter = aP;
    }

    @Override
    public void onSuccess(NetModel<OtherOwnerCountModel> result) {
        if (result != null) {
            presenter.view.showOwnerCount(result.getResult());
        }
    }

    @Override
    public void onFailure(Exception e) {
        Log.d("OtherOwnerCount", "获取关注数目" + e.getMessage());
    }
}
