/*
 * Captures NetModel<List<FollowFansUserModel>> for Gson. It has the same target type as
 * FollowListNetModelType but is tied to FollowFansRequest.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.FollowFansUserModel;

import java.util.List;

class FollowFansNetModelType extends com.google.gson.reflect.TypeToken<NetModel<List<FollowFansUserModel>>> {
    final FollowFansRequest request;

    FollowFansNetModelType(FollowFansRequest followfansrequest) {
        super();
        this.request = followfansrequest;
    }
}
