/*
 * Keeps NetModel<UpdateUserNameModel> as a run-time type for parsing UpdateUserNameRequest
 * replies, and holds the request that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UpdateUserNameModel;

class UpdateUserNameTypeToken extends com.google.gson.reflect.TypeToken<NetModel<UpdateUserNameModel>>
{

    final UpdateUserNameRequest request;

    UpdateUserNameTypeToken(UpdateUserNameRequest updateusernamerequest)
    {
        super();
        request = updateusernamerequest;
    }
}
