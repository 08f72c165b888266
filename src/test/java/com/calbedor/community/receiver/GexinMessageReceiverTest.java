/*
 * Robolectric tests that push a broadcast with a JSON payload into the push receiver and inspect
 * the notification it posts under REPLY_ID. The tests depend on login state: login() from
 * AccountTestCase must run first for a notification to appear, and with no login nothing is
 * posted. In the tap test, the notification's tap intent is sent to HandleMessageReceiver, which
 * is expected to start the replies screen first and then the main screen.
 */
package com.calbedor.community.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calbedor.community.MainActivity;
import com.calbedor.community.activity.account.AccountTestCase;
import com.calbedor.community.activity.owner.MyReceiveRepliseActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GexinMessageReceiverTest extends AccountTestCase {
    private final Context app = RuntimeEnvironment.getApplication();

    private ShadowNotificationManager push(int type) {
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        // The alert under aps is the text later expected in the notification, and bm carries the
        // type argument, which is 1 in both tests.
        extras.putByteArray("payload", ("{\"aps\":{\"alert\":\"有人回复了你\"},\"biz\":{\"bm\":" + type
                + ",\"bd\":{\"bid\":3,\"tid\":12,\"rid\":5,\"uid\":9}}}").getBytes(StandardCharsets.UTF_8));
        new GexinMessageReceiver().onReceive(app, new Intent().putExtras(extras));
        // No looper is idled after onReceive, so the receiver must post the notification before
        // onReceive returns for the shadow manager to hold it.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aReplyIsNotifiedAndItsTapOpensMyRepliesAboveTheMainScreen() {
        login();
        Notification notification = push(1).getNotification(GexinMessageReceiver.REPLY_ID);
        assertEquals("车主", shadowOf(notification).getContentTitle());
        assertEquals("有人回复了你", shadowOf(notification).getContentText());

        // The PendingIntent's saved Intent is passed straight to HandleMessageReceiver, the same
        // way a tap on the notification would deliver it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        new HandleMessageReceiver().onReceive(app, tap);
        assertEquals(MyReceiveRepliseActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void repliesAreNotNotifiedWhenLoggedOut() {
        assertNull(push(1).getNotification(GexinMessageReceiver.REPLY_ID));
    }
}
