/*
 * Caches report types from the server. A response with return code 0 and a non-empty list is
 * serialized and stored in preferences under "report_type", replacing any earlier value.
 */
package com.calbedor.community.presenter.profile;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.SerializationUtils;
import com.calbedor.community.model.model.ReportTypeModel;

import java.util.List;

class ReportTypeCallback implements ResultCallback<NetModel<List<ReportTypeModel>>> {

    final MessageCountPresenter presenter;

    ReportTypeCallback(MessageCountPresenter paramMessageCountPresenter) {
        this.presenter = paramMessageCountPresenter;
    }

    @Override
    public void onSuccess(NetModel<List<ReportTypeModel>> paramNetModel) {
        // A null response, another return code or an empty list leaves the stored value untouched,
        // and so does a failure.
        if ((paramNetModel != null) && (paramNetModel.getReturnCode() == 0) && (paramNetModel.getResult() != null) && (paramNetModel.getResult().size() > 0))
            try {
                String str = SerializationUtils.serializeList(paramNetModel.getResult());
                if (str != null)
                    PreferenceUtils.putString("report_type", str);
            } catch (Exception localException) {
                // A serialization error is printed and nothing is stored.
                localException.printStackTrace();
            }
    }

    @Override
    public void onFailure(Exception paramException) {
    }
}
