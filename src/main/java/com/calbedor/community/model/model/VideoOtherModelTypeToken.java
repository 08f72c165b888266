/*
 * Captures the type VideoOtherModel as a Gson TypeToken and keeps the ContentListDeserializer
 * passed to its constructor.
 */
package com.calbedor.community.model.model;

import com.google.gson.reflect.TypeToken;

class VideoOtherModelTypeToken extends TypeToken<VideoOtherModel> {
    final DynamicModel.GsonBuilderHelper.ContentListDeserializer itemHolder;

    VideoOtherModelTypeToken(DynamicModel.GsonBuilderHelper.ContentListDeserializer itemHolder) {
        this.itemHolder = itemHolder;
    }
}
