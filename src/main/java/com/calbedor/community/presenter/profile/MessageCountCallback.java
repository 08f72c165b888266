/*
 * Handles a fresh message-count reply by caching the result as a serialized string in preferences
 * and broadcasting it on the default EventBus, so subscribers update without a direct reference.
 * Failures are ignored, which leaves any earlier cached counts in place.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.SerializationUtils;
import com.calbedor.community.model.model.MessageCountModel;

import de.greenrobot.event.EventBus;

import java.io.IOException;

class MessageCountCallback implements ResultCallback<NetModel<MessageCountModel>> {
    final MessageBadgePresenter presenter;

    final Context context;
    MessageCountCallback(MessageBadgePresenter presenter, Context context ){
        this.presenter = presenter;
        this.context = context;
    }
    @Override
    public void onSuccess(NetModel<MessageCountModel> data) {
        if (data != null) {
            try {
                String jsonString = SerializationUtils.serializeObject(data.getResult());
                PreferenceUtils.saveCache(context, jsonString);
            } catch (IOException e) {
                e.printStackTrace();
            }
            EventBus.getDefault().post(data.getResult());
        }
    }

    @Override
    public void onFailure(Exception error) {
    }
}
