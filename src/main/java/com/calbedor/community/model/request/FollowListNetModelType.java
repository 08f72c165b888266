/*
 * Captures NetModel<List<FollowFansUserModel>> for Gson. It has the same target type as
 * FollowFansNetModelType but is tied to FollowListRequest.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.FollowFansUserModel;

import java.util.List;

class FollowListNetModelType extends com.google.gson.reflect.TypeToken<NetModel<List<FollowFansUserModel>>> {
    final FollowListRequest request;

    FollowListNetModelType(FollowListRequest followlistrequest) {
        super();
        this.request = followlistrequest;
    }
}
