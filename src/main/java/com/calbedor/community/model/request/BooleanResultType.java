package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

/**
 * Captures NetModel<Boolean>. Its field type ties it to AvatarUploadRequest.
 */
class BooleanResultType extends com.google.gson.reflect.TypeToken<NetModel<Boolean>> {
    final AvatarUploadRequest request;

    BooleanResultType(AvatarUploadRequest avataruploadrequest) {
        super();
        this.request = avataruploadrequest;
    }
}
