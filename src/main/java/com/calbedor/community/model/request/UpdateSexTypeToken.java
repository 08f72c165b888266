/*
 * Keeps NetModel<Boolean> as a run-time type for parsing UpdateSexRequest replies.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class UpdateSexTypeToken extends com.google.gson.reflect.TypeToken<NetModel<Boolean>>
{

    final UpdateSexRequest request;

    UpdateSexTypeToken(UpdateSexRequest updatesexrequest)
    {
        super();
        request = updatesexrequest;
    }
}
