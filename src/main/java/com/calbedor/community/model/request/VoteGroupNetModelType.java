/*
 * Captures NetModel<VoteGroupModel> for Gson; VoteRequest builds one per parse, and getType()
 * ignores the held request.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.VoteGroupModel;

class VoteGroupNetModelType extends com.google.gson.reflect.TypeToken<NetModel<VoteGroupModel>> {
    final VoteRequest request;

    VoteGroupNetModelType(VoteRequest voteRequest) {
        super();
        this.request = voteRequest;
    }
}
