/*
 * Replays a saved message count: it reads a serialized string from preferences, deserializes it
 * into a MessageCountModel and hands that to MainActivity.onEventMainThread.
 */
package com.calbedor.community;

import android.text.TextUtils;

import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.SerializationUtils;
import com.calbedor.community.model.model.MessageCountModel;

import java.io.IOException;

class MessageCountRunnable implements Runnable {
    final MainActivity activity;
    
    MessageCountRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String infoStr = PreferenceUtils.getMessageCount(activity);
        // An empty or missing saved value skips everything.
        if (TextUtils.isEmpty(infoStr) == false) {
            try {
                MessageCountModel model = (MessageCountModel) SerializationUtils.deserializeObject(infoStr); // 反序列化
                if (model != null) {
                    activity.onEventMainThread(model);
                }
            } catch (IOException e) {
                // A deserialization IOException is only printed, and no count is delivered.
                e.printStackTrace();
            }
        }
    }
}
