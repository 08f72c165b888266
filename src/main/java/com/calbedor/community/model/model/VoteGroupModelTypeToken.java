package com.calbedor.community.model.model;

import com.google.gson.reflect.TypeToken;

/**
 * Gson type for a VoteGroupModel, holding the ItemHolder it was made for.
 */
class VoteGroupModelTypeToken extends TypeToken<VoteGroupModel> {
    final DynamicModel.GsonBuilderHelper.ItemHolder itemHolder;

    VoteGroupModelTypeToken(DynamicModel.GsonBuilderHelper.ItemHolder itemHolder) {
        this.itemHolder = itemHolder;
    }
}
