/*
 * Captures the type VideoModel as a Gson TypeToken and keeps the ContentListDeserializer passed to
 * its constructor.
 */
package com.calbedor.community.model.model;

import com.google.gson.reflect.TypeToken;

class VideoModelTypeToken extends TypeToken<VideoModel> {
    final DynamicModel.GsonBuilderHelper.ContentListDeserializer itemHolder;

    VideoModelTypeToken(DynamicModel.GsonBuilderHelper.ContentListDeserializer itemHolder) {
        this.itemHolder = itemHolder;
    }
}
