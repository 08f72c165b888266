/*
 * Sends a POST to followCarsUrl with the user's uc_ticket and a follow_data string, and turns the
 * JSON reply into NetModel<AddCarResposeModel>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.AddCarResposeModel;

import java.util.Map;

public class FollowCarsRequest extends BaseRequest
{

	/**
	 * followData is put as given, with no checks, so the caller must already have it in the form
	 * the server expects.
	 */
	public FollowCarsRequest(String ucTicket,String followData)
	{
		put("follow_data", followData);	
		put("uc_ticket", ucTicket);
	}
	
	@Override
	public void configure()
	{
		setMethod("POST"); 
		setUrl(ApiUrls.followCarsUrl);
	}

    public NetModel<AddCarResposeModel> parseModel(Map headers, String response) {

        return  (NetModel<AddCarResposeModel>) JsonUtils.fromJson(response,
                new FollowCarsTypeToken(this) .getType());
    }

    /**
     * Same result as parseModel; the headers are passed along but not used.
     */
    @Override
    public Object parseResponse(Map header, String reponse) {
        return  parseModel(header,reponse);
    }
}
