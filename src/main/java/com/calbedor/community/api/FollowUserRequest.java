/*
 * Configures the follow HTTP call as a POST after BaseRequest's own setup, adding follow_uid and
 * uc_ticket read from the owning FollowOnSubscribe. Parsing is left to BaseRequest.parseResponse,
 * and the result is only cast to NetModel<Boolean>.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.request.BaseRequest;

import java.util.Map;

class FollowUserRequest extends BaseRequest
{
    final FollowOnSubscribe onSubscribe;

    public NetModel<Boolean> parseFollowResult(Map map, String s)
    {
        return (NetModel)super.parseResponse(map, s);
    }

    @Override
    public Object parseResponse(Map map, String s)
    {
        return parseFollowResult(map, s);
    }

    @Override
    public void configure()
    {
        super.configure();
        setMethod("POST");
        addParam("follow_uid", Integer.valueOf(onSubscribe.uid));
        addParam("uc_ticket", onSubscribe.ticket);
    }

    FollowUserRequest(FollowOnSubscribe onSubscribe, String s1)
    {
        super(s1);
        this.onSubscribe = onSubscribe;
    }
}
