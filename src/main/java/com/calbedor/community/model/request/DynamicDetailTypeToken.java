/*
 * Gson type token for NetModel<DynamicDetailModel>, which DynamicDetailRequest.parseDynamicDetail
 * uses before it processes the post and its replies.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicDetailModel;

class DynamicDetailTypeToken extends com.google.gson.reflect.TypeToken<NetModel<DynamicDetailModel>> {
    final DynamicDetailRequest owner;

    DynamicDetailTypeToken(DynamicDetailRequest owner) {
        this.owner = owner;
    }
}
