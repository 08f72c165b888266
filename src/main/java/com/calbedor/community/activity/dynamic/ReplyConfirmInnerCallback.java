/*
 * Last step of reporting the current reply: it submits the chosen report type with the activity's
 * circle, dynamic and reply ids, reached through the outer callback.
 */
package com.calbedor.community.activity.dynamic;

import com.calbedor.community.helper.ReportHelper;

/**
 * 提交对当前评论的举报
 *
 */
class ReplyConfirmInnerCallback implements ReportHelper.ReportCallback {

    final ReplyConfirmCallback outer;

    ReplyConfirmInnerCallback(ReplyConfirmCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onReportResult(int type, String other) {
        // The other text argument is not forwarded.
        ReportHelper.submitReport(outer.activity, type, outer.activity.circleId,
                outer.activity.dynamicId, outer.activity.replyId);
    }
}
