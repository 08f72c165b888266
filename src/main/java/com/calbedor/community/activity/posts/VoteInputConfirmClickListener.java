/*
 * Confirm action for the vote option input. If the search text is empty it shows a fixed toast;
 * otherwise it passes the text to the presenter's finishWithVote.
 */
package com.calbedor.community.activity.posts;

import android.text.TextUtils;
import android.view.View;

import com.calbedor.community.common.utils.ToastUtils;

class VoteInputConfirmClickListener implements android.view.View.OnClickListener
{

    final VoteInputActivity activity;

    VoteInputConfirmClickListener(VoteInputActivity voteinputactivity)
    {
        activity = voteinputactivity;
    }

    public void onClick(View view)
    {
        String s = activity.getSearchText();
        // TextUtils.isEmpty is true for both null and a zero-length string, so neither reaches the
        // presenter.
        if(TextUtils.isEmpty(s))
            ToastUtils.showCustom("\u8bf7\u8f93\u5165\u6295\u7968\u9009\u9879");
        else
            activity.presenter.finishWithVote(s);
    }
}
