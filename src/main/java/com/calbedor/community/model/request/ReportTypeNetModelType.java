package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.ReportTypeModel;

import java.util.List;

/**
 * Captures NetModel<List<ReportTypeModel>> for Gson; ReportTypeListRequest builds one per parse,
 * and getType() ignores the held request.
 */
class ReportTypeNetModelType extends com.google.gson.reflect.TypeToken<NetModel<List<ReportTypeModel>>> {
    final ReportTypeListRequest request;

    ReportTypeNetModelType(ReportTypeListRequest reporttypelistrequest) {
        super();
        this.request = reporttypelistrequest;
    }
}
