/*
 * The TypeToken subclass keeps the nested generic NetModel<List<UserRoleModel>>, so Gson builds a
 * typed list rather than raw maps.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserRoleModel;

import java.util.List;

/**
 * @Description:获取用户角色信息的返回
 */
class UserRolesTypeToken extends com.google.gson.reflect.TypeToken<NetModel<List<UserRoleModel>>>
{

	final UserRolesRequest request;

	UserRolesTypeToken(UserRolesRequest userrolesrequest)
	{
		super();
		request = userrolesrequest;
	}
}
