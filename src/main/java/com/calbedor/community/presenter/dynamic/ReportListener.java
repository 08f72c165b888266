/*
 * Submits the type chosen in the report dialog for the dynamic and reply that the menu was opened
 * for. It uses the menu listener's presenter activity and does not send the description.
 */
package com.calbedor.community.presenter.dynamic;

import com.calbedor.community.helper.ReportHelper;
import com.calbedor.community.helper.ReportHelper.ReportCallback;

class ReportListener implements ReportCallback {
    final DynamicMenuListener menuListener;

    ReportListener(DynamicMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onReportResult(int reportType, String reportDescribe) {
        ReportHelper.submitReport(menuListener.presenter.activity, reportType, 0L, menuListener.model.getDynamicId(),
                menuListener.model.getReplyId());
    }

}
