/*
 * Keeps NetModel<UpdateVersionModel> as a run-time type for parsing VersionCheckRequest replies,
 * and holds the request that created it.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UpdateVersionModel;

class VersionCheckTypeToken extends com.google.gson.reflect.TypeToken<NetModel<UpdateVersionModel>>
{

    final VersionCheckRequest request;

    VersionCheckTypeToken(VersionCheckRequest versioncheckrequest)
    {
        super();
        request = versioncheckrequest;
    }
}
