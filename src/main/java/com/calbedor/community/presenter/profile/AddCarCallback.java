/*
 * Turns the result of an add-car request into view updates for the presenter's CarAddView. A
 * non-null response model counts as a success and is also handed to onCarAdded, while a null model
 * or any exception shows the same failure message.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.model.model.AddCarResposeModel;

class AddCarCallback implements ResultCallback<AddCarResposeModel> {

    final AddCarPresenter presenter;

    AddCarCallback(AddCarPresenter paramAddCarPresenter) {
        this.presenter = paramAddCarPresenter;
    }

    @Override
    public void onSuccess(AddCarResposeModel paramAddCarResposeModel) {
        if (paramAddCarResposeModel != null) {
            this.presenter.view.showAddResult(true, "添加成功");
            this.presenter.view.onCarAdded(paramAddCarResposeModel);
            return;
        }
        this.presenter.view.showAddResult(false, "添加失败");
    }

    @Override
    public void onFailure(Exception paramException) {
        // The exception itself is discarded; the user sees only the fixed failure text.
        this.presenter.view.showAddResult(false, "添加失败");
    }
}
