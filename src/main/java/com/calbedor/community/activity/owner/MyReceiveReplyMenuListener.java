/*
 * Routes a menu choice, by its index, to one of three activity methods for the tapped reply.
 */
package com.calbedor.community.activity.owner;

import com.calbedor.community.common.view.dialog.ConfirmCallback;

/**
 * 我收到的回复 -- 菜单：0 查看动态，1 查看评论，2 举报
 */
class MyReceiveReplyMenuListener implements ConfirmCallback {
    final MyReceiveRepliseActivity activity;

    MyReceiveReplyMenuListener(MyReceiveRepliseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int index, String title) {
        // An index other than 0, 1 or 2 does nothing, since the switch has no default case.
        switch (index) {
            case 0:
                activity.openDynamicDetail();
                break;
            case 1:
                activity.openReplyDetail();
                break;
            case 2:
                activity.showReportDialog();
                break;
        }
    }
}
