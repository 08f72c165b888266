/*
 * Opens the page for a tapped push notification. It reads the NotificationModel sent by
 * GexinMessageReceiver and picks an array of activity intents by type. It then starts them as one
 * back stack, with the last intent on top. When the app is not running, most targets get
 * MainActivity beneath them, and for types 1, 5 and 6 a logged-out user gets the login screen
 * instead of the target. A missing model or an unlisted type opens nothing.
 */
package com.calbedor.community.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calbedor.community.MainActivity;
import com.calbedor.community.activity.account.AccountLoginActivity;
import com.calbedor.community.activity.common.AHWebViewActivity;
import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.ReplyDetailActivity;
import com.calbedor.community.activity.owner.MyReceiveLikeActivity;
import com.calbedor.community.activity.owner.MyReceiveRepliseActivity;
import com.calbedor.community.activity.owner.NotifyActivity;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.ActivityUtils;
import com.calbedor.community.model.model.NotificationModel;

public class HandleMessageReceiver extends BroadcastReceiver {

    public static final String EXTRA_DATA = "data";

    /**
     * Set on each onReceive for use while building the intents.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        // Null when the intent lacks the extra, and then nothing happens.
        NotificationModel notify = (NotificationModel) intent.getSerializableExtra(EXTRA_DATA);
        if (notify != null) {
            Intent[] intents = null;
            switch (notify.getType()) {
                // Cases 8 and 7 open MainActivity with a topage extra naming the tab, with no
                // login or running check.
                case 8:// 圈子
                    Intent circleIntent = new Intent(this.context,
                            MainActivity.class);
                    circleIntent.putExtra("topage", "topage_circle");
                    intents = new Intent[]{ circleIntent };
                    break;
                case 7://推荐
                    Intent topicIntent = new Intent(this.context,
                            MainActivity.class);
                    topicIntent.putExtra("topage", "topage_recommend");
                    intents = new Intent[]{topicIntent };
                    break;
                case 1://回复
                    Intent ownerIntent = new Intent(this.context,
                            MyReceiveRepliseActivity.class);
                    // Example: with the app not running and the user logged out, the stack is
                    // MainActivity then AccountLoginActivity; logged in, it is MainActivity then
                    // the replies page; with the app running, the replies page alone.
                    if(!ActivityUtils.isAppRunning(this.context)) {
                        if (!UserSession.getInstance().isLoggedIn()) {
                            intents = new Intent[]{new Intent(this.context, MainActivity.class), new Intent(this.context, AccountLoginActivity.class)};
                            break;
                        }
                        // 应用未运行时在目标页面前放入主界面
                        intents = new Intent[]{new Intent(this.context, MainActivity.class), ownerIntent};
                        break;
                    }
                    intents = new Intent[]{ ownerIntent };
                    break;
                case 5://点赞
                    Intent likeIntent = new Intent(this.context,
                            MyReceiveLikeActivity.class);
                    if(!ActivityUtils.isAppRunning(this.context)) {
                        if (!UserSession.getInstance().isLoggedIn()) {
                            intents = new Intent[]{new Intent(this.context, MainActivity.class), new Intent(this.context, AccountLoginActivity.class)};
                            break;
                        }
                        intents = new Intent[]{new Intent(this.context, MainActivity.class), likeIntent};
                        break;
                    }
                    intents = new Intent[]{ likeIntent };
                    break;
                case 6:
                    Intent notiIntent = new Intent(this.context,
                            NotifyActivity.class);
                    if(!ActivityUtils.isAppRunning(this.context)) {
                        if (!UserSession.getInstance().isLoggedIn()) {//程序未运行且未登入
                            intents = new Intent[]{new Intent(this.context, MainActivity.class), new Intent(this.context, AccountLoginActivity.class)};
                            break;
                        }
                        intents = new Intent[]{new Intent(this.context, MainActivity.class), notiIntent};
                        break;
                    }
                    intents = new Intent[]{ notiIntent };
                    break;
                case 4://圈子帖子
                    Intent postIntent = new Intent(this.context,
                            CircleDynamicsActivity.class);
                    // Ids for the target page come from the payload's data part.
                    postIntent.putExtra("circle_id",
                            notify.getData().getBid());
                    if(!ActivityUtils.isAppRunning(this.context)) {
                        intents = new Intent[]{ new Intent(this.context, MainActivity.class), postIntent };
                        break;
                    }
                    intents = new Intent[]{ postIntent };
                    break;
                case 3://帖子回复
                    Intent dynIntent = new Intent(this.context,
                            DynamicDetailActivity.class);
                    dynIntent.putExtra("dynamic_id",
                            notify.getData().getTid());
                    if(!ActivityUtils.isAppRunning(this.context)) {
                        intents = new Intent[]{new Intent(this.context, MainActivity.class),dynIntent};
                        break;
                    }
                    intents = new Intent[]{ dynIntent };
                    break;
                // Reply detail is started alone even when the app is not running, and receives
                // circle, dynamic and reply ids.
                case 10://圈子回复
                    Intent replyIntent = new Intent(this.context,
                            ReplyDetailActivity.class);
                    replyIntent.putExtra("circle_id",
                            notify.getData().getBid());
                    replyIntent.putExtra("dynamic_id",
                            notify.getData().getTid());
                    replyIntent.putExtra("extra_dynamic_reply",
                            notify.getData().getRid());
                    intents = new Intent[]{ replyIntent };
                    break;
                case 15://个人信息(评论)
                    Intent commentIntent=new Intent(this.context, OtherPersonalCenterActivity.class);//个人中心
                    // Opens another user's personal center for the uid in the payload.
                    commentIntent.putExtra("other_user_uid", notify.getData().getUid());
                    if(!ActivityUtils.isAppRunning(this.context)) {
                        intents = new Intent[]{new Intent(this.context, MainActivity.class), commentIntent};
                        break;
                    }
                    intents = new Intent[]{ commentIntent };
                    break;
                case 2:// 跳转链接（跳转网页）
                    Intent webIntent = new Intent(this.context,
                            AHWebViewActivity.class);
                    // The URL from the payload is handed to the web view as pageUrl.
                    webIntent.putExtra("pageUrl", notify.getData()
                            .getUrl());
                    if(!ActivityUtils.isAppRunning(this.context)) {
                        intents = new Intent[]{new Intent(this.context, MainActivity.class),webIntent};
                        break;
                    }
                    intents = new Intent[]{ webIntent };
                    break;
                default:
                    break;
            }

            // Null here means the type matched no case.
            if (intents == null) {
                return;
            }
            // Starting activities from a receiver's context requires FLAG_ACTIVITY_NEW_TASK, so
            // every intent in the stack gets it.
            for (Intent toIntent : intents) {
                toIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Activities stack in array order, and the last one is the page shown; back returns to
            // the one before it.
            this.context.startActivities(intents);
        }
    }

}
