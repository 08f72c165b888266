/*
 * Casts a vote on one item of a topic's vote group by POST to ApiUrls.addTopicVoteUrl and reads
 * the reply as NetModel<VoteGroupModel>. The constructor only stores the four values; configure()
 * sets the method and URL and then adds them as vote_group_id, vote_item_id, topic_id and
 * uc_ticket.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.VoteGroupModel;

import java.util.Map;

/**
 * 投票请求
 */
public class VoteRequest extends BaseRequest {
    /**
     * topicId, voteGroupId and voteItemId are package-private and not final, so other classes in
     * this package can change them before configure() runs.
     */
    long topicId;
    int voteGroupId;
    int voteItemId;
    private String ucTicket;
    public VoteRequest(long topicId, int voteGroupId, int voteItemId, String ucTicket) {
        this.topicId = topicId;
        this.voteGroupId = voteGroupId;
        this.voteItemId = voteItemId;
        this.ucTicket = ucTicket;
    }

    @Override
    public void configure() {
        setMethod("POST");
        setUrl(ApiUrls.addTopicVoteUrl);
        // Params are queued only here, so the field values at configure time, not at construction,
        // are what get sent.
        addParam("vote_group_id", voteGroupId);
        addParam("vote_item_id", voteItemId);
        addParam("topic_id", topicId);
        addParam("uc_ticket", ucTicket);
    }

    @Override
    public NetModel<VoteGroupModel> parseResponse(Map headers, String s) {
        return parseNetModel(headers, s);
    }

    public NetModel<VoteGroupModel> parseNetModel(Map headers, String s) {
        return JsonUtils.fromJson(s, new VoteGroupNetModelType(this).getType());
    }
}
