/*
 * Builds the collect or cancel request for FollowAction as a POST. It carries bbs_id from the
 * circle and uc_ticket from the action, and it parses the reply into a plain NetModel with no
 * typed result.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.request.BaseRequest;

import java.util.Map;

class FollowRequest extends BaseRequest {
    final FollowAction parent;

    FollowRequest(FollowAction parent, String url) {
        super(url);
        this.parent = parent;
    }

    @Override
    public Object parseResponse(Map headers, String content) {
        return parseFollow(headers, content);
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        // The method is set after the base preparation, so it replaces any method the base set
        // there.
        setMethod("POST");
        addParam("bbs_id", Integer.valueOf(parent.circle.getCircleId()));
        addParam("uc_ticket", parent.ticket);

    }

    public NetModel parseFollow(Map headers, String content) {

        NetModel result = (NetModel) JsonUtils.fromJson(content, new NetModelTypeToken(this).getType());

        return result;


    }

}
