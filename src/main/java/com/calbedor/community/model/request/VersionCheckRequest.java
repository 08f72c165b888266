/*
 * Gets checkUpdateUrl and parses the reply into NetModel<UpdateVersionModel>. It can be built with
 * or without a uc_ticket, which is handed to the BaseRequest constructor.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.UpdateVersionModel;

import java.util.Map;

public class VersionCheckRequest extends BaseRequest
{
    public VersionCheckRequest(String ucTicket)
    {
        super(ucTicket);
    }

    public VersionCheckRequest()
    {
        super();
    }

    @Override
    public void configure()
    {
        // The base configure runs first, so the GET method and checkUpdateUrl set after it take
        // precedence.
        super.configure();
        setMethod("GET");
        setUrl(ApiUrls.checkUpdateUrl);

    }

    public NetModel<UpdateVersionModel> parseModel(Map header, String response)
    {
        return (NetModel<UpdateVersionModel>)JsonUtils.fromJson(response, new VersionCheckTypeToken(this).getType());
    }

    @Override
    public Object parseResponse(Map map, String response)
    {
        return parseModel(map, response);
    }
}
