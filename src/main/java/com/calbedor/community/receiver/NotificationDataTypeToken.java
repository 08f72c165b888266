package com.calbedor.community.receiver;

import com.calbedor.community.model.model.NotificationDataModel;

/**
 * Gson type bound to NotificationDataModel; its getType() value is passed to JsonUtils.fromJson.
 */
class NotificationDataTypeToken extends com.google.gson.reflect.TypeToken<NotificationDataModel> {

    final GexinMessageReceiver receiver;

    NotificationDataTypeToken(GexinMessageReceiver receiver) {
        this.receiver = receiver;
    }

}
