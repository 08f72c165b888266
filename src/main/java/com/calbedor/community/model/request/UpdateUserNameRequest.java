/*
 * Posts a uc_ticket and a new user name to updateUnameUrl, and parses the reply into
 * NetModel<UpdateUserNameModel>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.UpdateUserNameModel;

import java.util.Map;

public class UpdateUserNameRequest extends BaseRequest
{
    public UpdateUserNameRequest(String ucTicket, String userName)
    {
        put("uc_ticket",ucTicket);
        put("uname", userName);
    }

    /**
     * This constructor passes ucTicket to the BaseRequest constructor and puts no uname key.
     */
    public UpdateUserNameRequest(String ucTicket)
    {
        super(ucTicket);
    }

    @Override
    public void configure()
    {
        // The base configure runs first, so the POST method and updateUnameUrl set after it take
        // precedence.
        super.configure();
        setMethod("POST");
        setUrl(ApiUrls.updateUnameUrl);
    }

    public NetModel<UpdateUserNameModel> parseModel(Map header, String response)
    {
        return (NetModel<UpdateUserNameModel>)JsonUtils.fromJson(response, new UpdateUserNameTypeToken(this).getType());
    }
    
    @Override
    public Object parseResponse(Map header, String reponse)
    {
        return parseModel(header, reponse);
    }
    
}
