/*
 * Cancel action for VoteActivity: if the presenter reports changes, it shows the discard
 * confirmation; if not, it closes the activity.
 */
package com.calbedor.community.activity.posts;

import android.view.View;

class VoteCancelClickListener implements android.view.View.OnClickListener
{
    final VoteActivity activity;

    VoteCancelClickListener(VoteActivity voteactivity)
    {
        activity = voteactivity;
    }

    public void onClick(View view)
    {
        if(activity.presenter.isChanged())
            activity.confirmDiscardDialog();
        else
            activity.finish();
    }
}
