/*
 * Gson TypeToken subclass that captures NetModel<CircleMemberResult> for CircleMemberRequest's
 * parsing.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.CircleMemberResult;
import com.google.gson.reflect.TypeToken;

class CircleMemberTypeToken extends TypeToken<NetModel<CircleMemberResult>> {

    final CircleMemberRequest request;

    CircleMemberTypeToken(CircleMemberRequest request){
        this.request = request;
    }

}
