/*
 * Submits a report of the chosen type against the reply stored on the activity, passing its
 * topic_id, id and bbs_id; typeName is not sent.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.helper.ReportHelper;

/**
 * 我收到的回复 -- 选定举报类型后提交对这条回复的举报
 */
class MyReceiveReplyReportListener implements ReportHelper.ReportCallback {
    final MyReceiveRepliseActivity activity;

    MyReceiveReplyReportListener(MyReceiveRepliseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReportResult(int typeId, String typeName) {
        // selectedReply must already have been set by an item click when this callback runs.
        ReportHelper.submitReport(activity, typeId, activity.selectedReply.topic_id, activity.selectedReply.id, activity.selectedReply.bbs_id);
    }
}
