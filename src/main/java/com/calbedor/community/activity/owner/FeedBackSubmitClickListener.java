/*
 * On a click, passes feedback submission to the activity's submit method; the listener does no
 * checks of its own.
 */
package com.calbedor.community.activity.owner;

import android.view.View;

/**
 * 点击提交反馈
 */
class FeedBackSubmitClickListener implements View.OnClickListener {
    
    final FeedBackActivity activity;

    FeedBackSubmitClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
