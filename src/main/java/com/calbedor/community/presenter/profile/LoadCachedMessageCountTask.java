/*
 * Restores the last saved message counts from preferences and shows them on the badge presenter's
 * view. It is the reading half of the cache that MessageCountCallback writes. As a Runnable, it
 * does its work whenever and on whatever thread the caller runs it.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;
import android.text.TextUtils;

import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.SerializationUtils;
import com.calbedor.community.model.model.MessageCountModel;

import java.io.IOException;

class LoadCachedMessageCountTask implements Runnable {
    final MessageBadgePresenter presenter;

    final Context context;

    LoadCachedMessageCountTask(MessageBadgePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public void run() {
        String data = PreferenceUtils.loadCache(context);
        // An empty or missing cache leaves the view untouched.
        if (!TextUtils.isEmpty(data)) {
            MessageCountModel messageCount = null;
            try {
                messageCount = (MessageCountModel) SerializationUtils.deserializeObject(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (messageCount != null) {
                presenter.view.showMessageCount(messageCount);
            }
        }
    }
}
