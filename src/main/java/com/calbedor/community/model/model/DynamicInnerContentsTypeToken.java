/*
 * Captures the generic type List<DynamicModel.Content> as a Gson TypeToken and keeps the
 * DynamicModel.GsonBuilderHelper passed to its constructor.
 */
package com.calbedor.community.model.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class DynamicInnerContentsTypeToken extends TypeToken<List<DynamicModel.Content>> {

    final DynamicModel.GsonBuilderHelper contentHolder;

    DynamicInnerContentsTypeToken(DynamicModel.GsonBuilderHelper contentHolder) {
        this.contentHolder = contentHolder;
    }
}
