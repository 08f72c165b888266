package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;

/**
 * A raw NetModel with no type argument, unlike most other result tokens.
 */
class TopicFavoriteTypeToken extends com.google.gson.reflect.TypeToken<NetModel>{
    final TopicFavoriteRequest owner;

    TopicFavoriteTypeToken(TopicFavoriteRequest owner) {
        this.owner = owner;
    }
}
