/*
 * Gson type token for raw NetModel, used by DeleteTopicRequest to parse its reply.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

class DeleteTopicTypeToken extends com.google.gson.reflect.TypeToken<NetModel>{
    final DeleteTopicRequest owner;

    DeleteTopicTypeToken(DeleteTopicRequest owner) {
        this.owner = owner;
    }
}
