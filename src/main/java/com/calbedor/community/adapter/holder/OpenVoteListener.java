/*
 * Opens VoteActivity from a vote card, passing the current options under "extra_vote_list". The
 * page is started for result with request code 300, so the result comes back to the hosting
 * activity.
 */
package com.calbedor.community.adapter.holder;

import android.os.Bundle;
import android.view.View;

import com.calbedor.community.activity.posts.VoteActivity;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.entity.PublishEntity;

class OpenVoteListener implements View.OnClickListener {

    final VoteCardHolder holder;

    OpenVoteListener(VoteCardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The view's context must be a BaseActivity, or this cast throws.
        BaseActivity activity = (BaseActivity) v.getContext();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extra_vote_list", ((PublishEntity.Vote) holder.entity).getVotes());
        activity.openPageForResult(VoteActivity.class, bundle, 300);
    }
}
