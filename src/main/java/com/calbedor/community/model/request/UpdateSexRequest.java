/*
 * Posts a user's uc_ticket and a sex code to updateSexUrl and parses the reply as
 * NetModel<Boolean>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;

import java.util.Map;

public class UpdateSexRequest extends BaseRequest
{
    public UpdateSexRequest(String ucTicket, int sex)
    {
        put("uc_ticket", ucTicket);
        put("sex", Integer.valueOf(sex));
    }

    /**
     * This constructor hands ucTicket to the BaseRequest constructor instead of putting uc_ticket
     * itself, and it sends no sex value.
     */
    public UpdateSexRequest(String ucTicket)
    {
        super(ucTicket);
    }

    @Override
    public void configure()
    {
        // The base configure runs first, so the method and URL set after it take precedence over
        // any the base sets.
        super.configure();
        setMethod("POST");
        setUrl(ApiUrls.updateSexUrl);
    }

    public NetModel<Boolean> parseModel(Map header, String response)
    {
        return (NetModel<Boolean>)JsonUtils.fromJson(response, new UpdateSexTypeToken(this).getType());
    }
    
    @Override
    public Object parseResponse(Map header, String reponse)
    {
        return parseModel(header, reponse);
    }
    
}
