/*
 * Gets userRoleUrl with a uid and parses the reply into NetModel<List<UserRoleModel>>.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.UserRoleModel;

import java.util.List;
import java.util.Map;

/**
 * @Description:获取用户角色信息
 */
public class UserRolesRequest extends BaseRequest
{

	public UserRolesRequest(String uid)
	{
		put("uid", uid);
	}

	@Override
	public void configure()
	{
		setMethod("GET");
		setUrl(ApiUrls.userRoleUrl);
	}


    public NetModel<List<UserRoleModel>>  parseModel(Map headers,String response)
    {
        return  (NetModel<List<UserRoleModel>>) JsonUtils.fromJson(response,
                new UserRolesTypeToken(this) .getType());
    }


    /**
     * Repeats the parse in parseModel instead of calling it, so any change to how the reply is
     * parsed must be made in both methods.
     */
    @Override
    public Object parseResponse(Map header, String reponse) {
        NetModel<List<UserRoleModel>> netModel=   (NetModel< List<UserRoleModel>>) JsonUtils.fromJson(reponse,
                new UserRolesTypeToken(this) .getType());
        return netModel;
    }
}
