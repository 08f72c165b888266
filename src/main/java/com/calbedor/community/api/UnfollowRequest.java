/*
 * Configures the unfollow HTTP call as a POST after BaseRequest's setup. It sends the same
 * follow_uid and uc_ticket parameters as the follow call, both read from the owning
 * UnfollowOnSubscribe, so the two calls differ only in the URL they are built with. Parsing is
 * delegated to BaseRequest and cast to NetModel<Boolean>.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.request.BaseRequest;

import java.util.Map;

class UnfollowRequest extends BaseRequest
{
    final UnfollowOnSubscribe onSubscribe;

    public NetModel<Boolean> parseUnfollowResult(Map map, String s)
    {
        return (NetModel)super.parseResponse(map, s);
    }

    @Override
    public Object parseResponse(Map map, String s)
    {
        return parseUnfollowResult(map, s);
    }

    @Override
    public void configure()
    {
        super.configure();
        setMethod("POST");
        addParam("follow_uid", Integer.valueOf(onSubscribe.uid));
        addParam("uc_ticket", onSubscribe.ticket);


    }

    UnfollowRequest(UnfollowOnSubscribe onSubscribe, String s1)
    {
        super(s1);
        this.onSubscribe = onSubscribe;
    }
}
