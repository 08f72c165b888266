/*
 * Submits a report for the reply held in the menu callback's model. It passes 0 as the circle id
 * together with the model's dynamic and reply ids.
 */
package com.calbedor.community.activity.dynamic;

import com.calbedor.community.helper.ReportHelper;

/**
 * 提交对所选评论的举报
 *
 */
class ReplyShareCallback implements ReportHelper.ReportCallback {

    final ReplyMoreActionCallback outer;

    ReplyShareCallback(ReplyMoreActionCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onReportResult(int type, String other) {
        // The other text argument is dropped.
        ReportHelper.submitReport(outer.activity.self, type, 0L,
                outer.model.getDynamicId(), outer.model.getReplyId());
    }
}
