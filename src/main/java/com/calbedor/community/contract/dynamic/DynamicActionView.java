package com.calbedor.community.contract.dynamic;

public interface DynamicActionView {

    void onActionFinished();

    /**
     * One boolean serves both the follow and the vote case.
     */
    void onFollowOrVote(boolean followOrVote);
}
