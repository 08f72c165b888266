/*
 * Click listener that finishes the VoteActivity, and does nothing else.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class VoteFinishClickListener
    implements android.view.View.OnClickListener
{

   final VoteActivity activity;

    VoteFinishClickListener(VoteActivity voteactivity)
    {
        activity = voteactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
