/*
 * Captures the generic type List<DynamicModel.Content> as a Gson TypeToken and keeps the
 * DynamicModel passed to its constructor.
 */
package com.calbedor.community.model.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class DynamicContentsTypeToken extends TypeToken<List<DynamicModel.Content>> {

    final DynamicModel dynamicModel;

    DynamicContentsTypeToken(DynamicModel model) {
        this.dynamicModel = model;
    }
}
