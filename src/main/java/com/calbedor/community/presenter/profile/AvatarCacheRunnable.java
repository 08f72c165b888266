/*
 * Shows the cached message counts on the avatar view. run reads the serialized MessageCountModel
 * string from preferences, deserializes it and passes it to the presenter's view. AvatarPresenter
 * posts it to a Handler, so it runs later on the posting thread.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;
import android.text.TextUtils;

import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.SerializationUtils;
import com.calbedor.community.model.model.MessageCountModel;

import java.io.IOException;

class AvatarCacheRunnable implements Runnable {

    final AvatarPresenter presenter;
    final Context context;

    AvatarCacheRunnable(AvatarPresenter paramAvatarPresenter, Context paramContext) {
        this.presenter = paramAvatarPresenter;
        this.context = paramContext;
    }

    @Override
    public void run() {
        String str = PreferenceUtils.getMessageCount(this.context);
        // An empty or missing string skips the view update entirely.
        if (!TextUtils.isEmpty(str))
            try {
                MessageCountModel localMessageCountModel = (MessageCountModel) SerializationUtils.deserializeObject(str);
                if (localMessageCountModel != null)
                    this.presenter.view.showMessageCount(localMessageCountModel);
            } catch (IOException localIOException) {
                // A deserialization failure is printed, and the view keeps whatever counts it
                // already showed.
                localIOException.printStackTrace();
            }
    }
}
