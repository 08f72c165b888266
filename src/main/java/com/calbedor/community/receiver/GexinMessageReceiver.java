/*
 * Turns push broadcasts into system notifications. A pass-through payload is decoded to text,
 * parsed as JSON into NotificationDataModel and mapped to a NotificationModel. The notification's
 * tap broadcasts that model to HandleMessageReceiver. The notification type picks the id: fixed
 * ids replace the previous notification of that type, while incrementing counters give each one
 * its own slot. Types 1, 5 and 6 need a logged-in user, post a refresh event, and are skipped
 * while their own screen is on top.
 */
package com.calbedor.community.receiver;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.calbedor.community.R;
import com.calbedor.community.activity.owner.MyReceiveLikeActivity;
import com.calbedor.community.activity.owner.MyReceiveRepliseActivity;
import com.calbedor.community.activity.owner.NotifyActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.ActivityUtils;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.NotificationDataModel;
import com.calbedor.community.model.model.NotificationModel;

import de.greenrobot.event.EventBus;

public class GexinMessageReceiver extends BroadcastReceiver {

    public static final String TAG = "GexinMessageReceiver";

    /**
     * Extra names in the broadcast bundle; the action extra picks the branch in onReceive.
     */
    private static final String KEY_ACTION = "action";

    private static final String KEY_PAYLOAD = "payload";

    private static final String KEY_CLIENT_ID = "clientid";

    private static final String KEY_APP_ID = "appid";

    private static final String KEY_TASK_ID = "taskid";

    private static final String KEY_ACTION_ID = "actionid";

    private static final String KEY_RESULT = "result";

    private static final String KEY_TIMESTAMP = "timestamp";
    /***********************************通知*****************************************/

    public static int DEFAULT_ID = 100000;
    /**
     * Id bases are spaced 100 apart. Types 2, 3, 4 and 15 post-increment theirs: the first type 2
     * notification gets 100200, the next 100201. Being static, these counters keep advancing while
     * the class stays loaded.
     */
    public static int REPLY_ID = 100100;
    public static int DYNAMIC_ID = 100200;
    public static int CIRCLE_ID = 100300;
    public static int TOPIC_ID = 100400;
    public static int LIKE_ID = 100500;
    public static int NOTIFY_ID = 100600;
    public static int RECOMMEND_ID = 100700;
    public static int DEFAULT_TOPIC_ID = 100800;
    public static int PERSONAL_ID = 101000;
    public static int REPLY_COUNT_ID = 101500;
    /**
     * Set on each onReceive and read by showNotification.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // A bundle without an action extra yields 0 and falls to default.
            switch (bundle.getInt(KEY_ACTION)) {
                // 透传数据
                case 10001: {
                    byte[] payload = bundle.getByteArray(KEY_PAYLOAD);
                    if (payload != null) {
                        // The bytes are decoded with the platform default charset.
                        String data = new String(payload);
                        Log.d(TAG, "onReceive() data=" + data);
                        handlePayload(data);
                    }
                    break;
                }
                // 客户端ID
                case 10002: {
                    @SuppressWarnings("unused")
                    String cid = bundle.getString(KEY_CLIENT_ID);
                    break;
                }

                default:
                    break;
            }
        }
    }

    private void showDebugDialog(Context context, String data) {
        AlertDialog.Builder dlg;
        dlg = new AlertDialog.Builder(context);

        dlg.setTitle("接收到的数据");
        dlg.setMessage(data);
        dlg.setPositiveButton("确定", new DialogClickListener(this));
        final AlertDialog alertdialog = dlg.create();
        alertdialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertdialog.show();
    }

    /**
     * 处理透传数据
     */
    private void handlePayload(String data) {
        // TextUtils.isEmpty also covers null.
        if (!TextUtils.isEmpty(data)) {
            NotificationDataModel model;
            // Malformed JSON or a null parse result drops the message silently, with no
            // notification.
            try {
                model = (NotificationDataModel) JsonUtils.fromJson(data, new NotificationDataTypeToken(this).getType());
                if (model == null) {
                    return;
                }
            } catch (Exception e) {
                return;
            }

            // The title is fixed; message, type and data come from the payload's aps and biz
            // parts, and the type later picks both the notification id and the page opened on tap.
            NotificationModel notifyModel = new NotificationModel();
            notifyModel.setTitle("车主");
            notifyModel.setMessage(model.getAps().getAlert());
            notifyModel.setType(model.getBiz().getBm());
            notifyModel.setData(model.getBiz().getBd());

            showNotification(notifyModel);
        }
    }

    /**
     * 发送通知栏通知消息
     */
    private void showNotification(NotificationModel model) {
        int ID = DEFAULT_ID;
        // Any type not listed keeps DEFAULT_ID.
        switch (model.getType()) {
            case 1:
                ID = REPLY_ID;
                // A logged-in user gets the count refresh event even when no notification follows;
                // a logged-out user gets neither.
                if (UserSession.getInstance().isLoggedIn()) {
                    EventBus.getDefault().post("refresh_new_message_num");
                    if (ActivityUtils.isActivityOnTop(context, MyReceiveRepliseActivity.class.getName())) {
                        return;
                    }
                } else {
                    return;
                }
                break;
            case 2:
                // Post-increment: this notification takes the current value and the next one gets
                // one more, so several can stay visible side by side.
                ID = DYNAMIC_ID++;
                break;
            case 3:
                ID = CIRCLE_ID++;
                break;
            case 4:
                ID = TOPIC_ID++;
                break;
            case 5:
                ID = LIKE_ID;
                if (UserSession.getInstance().isLoggedIn()) {
                    EventBus.getDefault().post("refresh_new_message_num");
                    if (ActivityUtils.isActivityOnTop(context, MyReceiveLikeActivity.class.getName())) {
                        return;
                    }
                } else {
                    return;
                }
                break;
            case 6:
                ID = NOTIFY_ID;
                if (UserSession.getInstance().isLoggedIn()) {
                    EventBus.getDefault().post("refresh_new_message_num");
                    if (ActivityUtils.isActivityOnTop(context, NotifyActivity.class.getName())) {
                        return;
                    }
                } else {
                    return;
                }
                break;
            case 7:
                ID = RECOMMEND_ID;
                break;
            case 8:
                ID = DEFAULT_TOPIC_ID;
                break;
            case 10:
                ID = PERSONAL_ID;
                break;
            case 15:
                ID = REPLY_COUNT_ID++;
                break;
            default:
                ID = DEFAULT_ID;
                break;
        }


        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.icon_status_bar_push);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        builder.setContentTitle((CharSequence) model.getTitle());
        builder.setContentText((CharSequence) model.getMessage());
        // Tapping sends the model to HandleMessageReceiver, which reads it back with
        // getSerializableExtra.
        Intent intent = new Intent(context, HandleMessageReceiver.class);
        intent.putExtra(HandleMessageReceiver.EXTRA_DATA, model);
        // ID doubles as the request code. PendingIntent matching ignores extras, so distinct codes
        // keep intents apart, and FLAG_CANCEL_CURRENT replaces an older intent with the same code
        // so its old model is not delivered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ID, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        // The notification is dismissed when tapped.
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        // Assigning the field directly leaves the default sound as the only default.
        notification.defaults = Notification.DEFAULT_SOUND;

        // Posting with an id already in use replaces that notification.
        manager.notify(ID, notification);
    }

}
