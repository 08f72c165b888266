/*
 * Has one call that receives an updated vote group model.
 */
package com.calbedor.community.contract2;

import com.calbedor.community.model.model.VoteGroupModel;

public interface DynamicVoteView {

    void onVoteUpdated(VoteGroupModel model);
}
