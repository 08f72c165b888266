/*
 * Loads one page of a vote group as a NetCall tied to DynamicDomain. requestModel passes voteId,
 * pageIndex, pageSize and key to VoteRequest and runs it synchronously through ApiClient. It
 * returns the NetModel<VoteGroupModel> as received.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.model.VoteGroupModel;
import com.calbedor.community.model.request.VoteRequest;
import com.calbedor.community.model.service.ApiClient;

import java.io.IOException;

import rx.Subscriber;

class VoteGroupRequest extends NetRequests.NetCall<VoteGroupModel> {
    final DynamicDomain domain;
    final String key;
    final long voteId;
    final int pageIndex;
    final int pageSize;

    @Override
    public NetModel<VoteGroupModel> requestModel(Subscriber<? super NetModel<VoteGroupModel>> p0) throws IOException{
        // Arguments keep the constructor's order. pageIndex and pageSize are both ints, so
        // swapping them would compile unnoticed, and an IOException from execute is not caught
        // here.
        NetModel<VoteGroupModel> response = ApiClient.getInstance().execute(new VoteRequest(voteId, pageIndex, pageSize, key));

        VoteGroupModel model = response.getResult();

        return response;
    }

    VoteGroupRequest(DynamicDomain domain, long voteId, int pageIndex, int pageSize, String key) {
        domain.super();
        this.domain = domain;
        this.voteId = voteId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.key = key;
    }
}
