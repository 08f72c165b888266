/*
 * Captures NetModel of a DynamicAndReplyModel list as a Gson TypeToken, so DynamicListRequest gets
 * list elements deserialized as DynamicAndReplyModel.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DynamicListTypeToken extends TypeToken<NetModel<List<DynamicAndReplyModel>>> {
    final DynamicListRequest owner;

    DynamicListTypeToken(DynamicListRequest owner) {
        super();
        this.owner = owner;
    }
}
