/*
 * Report callback for the detail page. On a result it submits a report with the given adapter
 * position and the current dynamic id, passing 0 for the two other ids.
 */
package com.calbedor.community.activity.dynamic;

import com.calbedor.community.helper.ReportHelper;

class DetailShareCallbackListener implements ReportHelper.ReportCallback {
    final DynamicDetailActivity activity;

    DetailShareCallbackListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReportResult(int adapter_position, String content) {
        ReportHelper.submitReport(activity, adapter_position, 0L, activity.presenter.getDynamicId(), 0L);
    }
}
