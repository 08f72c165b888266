/*
 * Start action for VoteActivity: the activity finishes with its result only when the presenter's
 * checkVoteCount passes; otherwise the click does nothing here.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class VoteStartClickListener implements android.view.View.OnClickListener
{
    final VoteActivity activity;

    VoteStartClickListener(VoteActivity voteactivity)
    {
        activity = voteactivity;
    }

    public void onClick(View view) {
    if(activity.presenter.checkVoteCount())
        activity.finishWithResult();
    }
}
