package com.calbedor.community.publish.view;

import com.calbedor.community.model.model.VoteModel;

import java.util.ArrayList;

/**
 * Shows the vote options a VotePresenter holds.
 */
public interface VoteView {
    void onVotesLoaded(ArrayList<VoteModel> votes);
}
