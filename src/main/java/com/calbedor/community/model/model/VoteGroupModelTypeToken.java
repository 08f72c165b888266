/*
 * Captures the type VoteGroupModel as a Gson TypeToken and keeps the ContentListDeserializer
 * passed to its constructor.
 */
package com.calbedor.community.model.model;

import com.google.gson.reflect.TypeToken;

class VoteGroupModelTypeToken extends TypeToken<VoteGroupModel> {
    final DynamicModel.GsonBuilderHelper.ContentListDeserializer itemHolder;

    VoteGroupModelTypeToken(DynamicModel.GsonBuilderHelper.ContentListDeserializer itemHolder) {
        this.itemHolder = itemHolder;
    }
}
