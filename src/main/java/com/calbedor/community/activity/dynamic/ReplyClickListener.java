/*
 * Click handler on the reply detail page that opens the activity's report menu; all the work
 * happens in showReportMenu.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

/**
 * 点击显示举报菜单
 *
 */
class ReplyClickListener implements View.OnClickListener {

    final ReplyDetailActivity activity;

    ReplyClickListener(ReplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReportMenu();
    }
}
