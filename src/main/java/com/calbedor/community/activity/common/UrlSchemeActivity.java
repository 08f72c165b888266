/*
 * Handles deep-link URIs as an invisible trampoline: onCreate reads the "type" query parameter,
 * builds one or two intents for the matching screen, starts them together and finishes at once.
 * When the app process is not running, MainActivity is placed first so going back from the target
 * lands on the main screen. For types 1, 5 and 6 on that path a logged-out user gets
 * AccountLoginActivity instead of the target, and any parse failure or unknown type starts
 * nothing.
 */
package com.calbedor.community.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calbedor.community.MainActivity;
import com.calbedor.community.R;
import com.calbedor.community.activity.account.AccountLoginActivity;
import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.ReplyDetailActivity;
import com.calbedor.community.activity.owner.MyReceiveLikeActivity;
import com.calbedor.community.activity.owner.MyReceiveRepliseActivity;
import com.calbedor.community.activity.owner.NotifyActivity;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.ActivityUtils;

/**
 *  Android处理Scheme跳转步骤
 *  构建intent数组，依次处理
 */
public class UrlSchemeActivity extends Activity {
    /**
     * Holds this activity itself; used as the package context for every built intent.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        handleSchemeIntent(getIntent());
        // Finishes right after dispatch so this activity never stays on the back stack.
        finish();
    }

    /**
     * Maps a deep-link intent to the screens to start; an intent without data, or with a type that
     * is missing or not a number, starts nothing.
     */
    public void handleSchemeIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                int type;
                try {
                    // A missing parameter also ends here, since Integer.valueOf(null) throws
                    // NumberFormatException.
                    type = Integer.valueOf(uri.getQueryParameter("type"));
                } catch (NumberFormatException e) {
                    return;
                }
                // Stays null for types with no case, such as 9 or 11, so nothing is started.
                Intent[] targetIntents = null;
                // Id parameters below are parsed with parseInt or parseLong; a missing or
                // non-numeric id, as in "type=3&topicid=abc", throws NumberFormatException and the
                // outer catch returns without starting anything.
                try {
                switch (type) {
                    case 1: {
                        Intent targetIntent = new Intent(this.context, MyReceiveRepliseActivity.class);
                        // Cold start: a logged-in user gets [MainActivity, target] and a
                        // logged-out user [MainActivity, AccountLoginActivity], which drops the
                        // target; with the app running only the target is started.
                        if (!ActivityUtils.isAppRunning(this.context)) {
                            targetIntents = new Intent[2];
                            if (!UserSession.getInstance().isLoggedIn()) {
                                targetIntents[0] = new Intent(this.context, MainActivity.class);
                                targetIntents[1] = new Intent(this.context, AccountLoginActivity.class);
                                break;
                            }
                            targetIntents[0] = new Intent(this.context, MainActivity.class);
                            targetIntents[1] = targetIntent;
                            break;
                        }
                        targetIntents = new Intent[]{targetIntent};
                        break;
                    }
                    case 2: {
                        Intent targetIntent = new Intent(this.context, AHWebViewActivity.class);
                        // Title and url are passed as given, possibly null; AHWebViewActivity
                        // turns empty or missing values into empty strings.
                        targetIntent.putExtra(AHWebViewActivity.KEY_TITLE, uri.getQueryParameter("title"));
                        targetIntent.putExtra(AHWebViewActivity.KEY_PAGE_URL, uri.getQueryParameter("url"));
                        if (!ActivityUtils.isAppRunning(this.context)) {
                            // Cold-start example: type=2 builds [MainActivity, AHWebViewActivity],
                            // so back from the page returns to the main screen.
                            targetIntents = new Intent[]{new Intent(this.context, MainActivity.class), targetIntent};
                            break;
                        }
                        targetIntents = new Intent[]{targetIntent};
                        break;
                    }
                    case 3: {
                        Intent targetIntent = new Intent(this.context, DynamicDetailActivity.class);
                        targetIntent.putExtra("dynamic_id", Long.parseLong(uri.getQueryParameter("topicid")));
                        if (!ActivityUtils.isAppRunning(this.context)) {
                            targetIntents = new Intent[]{new Intent(this.context, MainActivity.class), targetIntent};
                            break;
                        }
                        targetIntents = new Intent[]{targetIntent};
                        break;
                    }
                    case 4: {
                        Intent targetIntent = new Intent(this.context, CircleDynamicsActivity.class);
                        // Example: "type=4&bbsid=12" with the app running starts only
                        // CircleDynamicsActivity with circle_id 12.
                        targetIntent.putExtra("circle_id", Integer.parseInt(uri.getQueryParameter("bbsid")));
                        if (!ActivityUtils.isAppRunning(this.context)) {
                            targetIntents = new Intent[]{new Intent(this.context, MainActivity.class), targetIntent};
                            break;
                        }
                        targetIntents = new Intent[]{targetIntent};
                        break;
                    }
                    case 5: {
                        Intent targetIntent = new Intent(this.context, MyReceiveLikeActivity.class);
                        if (!ActivityUtils.isAppRunning(this.context)) {
                            targetIntents = new Intent[2];
                            if (!UserSession.getInstance().isLoggedIn()) {
                                targetIntents[0] = new Intent(this.context, MainActivity.class);
                                targetIntents[1] = new Intent(this.context, AccountLoginActivity.class);
                                break;
                            }
                            targetIntents[0] = new Intent(this.context, MainActivity.class);
                            targetIntents[1] = targetIntent;
                            break;
                        }
                        targetIntents = new Intent[]{targetIntent};
                        break;
                    }
                    case 6: {
                        // Notifications follow the same login-checked cold start as types 1 and 5.
                        Intent targetIntent = new Intent(this.context, NotifyActivity.class);
                        if (!ActivityUtils.isAppRunning(this.context)) {
                            targetIntents = new Intent[2];
                            if (!UserSession.getInstance().isLoggedIn()) {
                                targetIntents[0] = new Intent(this.context, MainActivity.class);
                                targetIntents[1] = new Intent(this.context, AccountLoginActivity.class);
                                break;
                            }
                            targetIntents[0] = new Intent(this.context, MainActivity.class);
                            targetIntents[1] = targetIntent;
                            break;
                        }
                        targetIntents = new Intent[]{targetIntent};
                        break;
                    }
                    case 7: {
                        Intent targetIntent = new Intent(this.context, MainActivity.class);
                        // Types 7 and 8 only open MainActivity with a "topage" extra, whether or
                        // not the app is running.
                        targetIntent.putExtra("topage", "topage_recommend");
                        targetIntents = new Intent[]{targetIntent};
                        break;
                    }
                    case 8: {
                        Intent targetIntent = new Intent(this.context, MainActivity.class);
                        targetIntent.putExtra("topage", "topage_circle");
                        targetIntents = new Intent[]{targetIntent};
                        break;
                    }
                    case 10: {
                        // Type 10 needs bbsid, topicid and replyid and never prepends
                        // MainActivity, even on a cold start.
                        Intent targetIntent = new Intent(this.context, ReplyDetailActivity.class);
                        targetIntent.putExtra("circle_id", Integer.parseInt(uri.getQueryParameter("bbsid")));
                        targetIntent.putExtra("dynamic_id", Long.parseLong(uri.getQueryParameter("topicid")));
                        targetIntent.putExtra("extra_dynamic_reply", Long.parseLong(uri.getQueryParameter("replyid")));
                        targetIntents = new Intent[]{targetIntent};
                        break;
                    }
                    case 15: {
                        Intent targetIntent = new Intent(this.context, OtherPersonalCenterActivity.class);
                        // The uid is parsed as an int, so a value beyond the int range also throws
                        // NumberFormatException and aborts.
                        targetIntent.putExtra("other_user_uid", Integer.parseInt(uri.getQueryParameter("uid")));
                        if (!ActivityUtils.isAppRunning(this.context)) {
                            targetIntents = new Intent[]{new Intent(this.context, MainActivity.class), targetIntent};
                            break;
                        }
                        targetIntents = new Intent[]{targetIntent};
                        break;
                    }
                    default:
                        break;
                }
                } catch (NumberFormatException e) {
                    return;
                }
                if (targetIntents != null) {
                    for (Intent i : targetIntents) {
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, added to each intent before
                        // startActivities launches them in order with the last one on top.
                        i.addFlags(268435456);
                    }
                    startActivities(targetIntents);
                    // Replaces the default transition with the push-left animations for this
                    // launch.
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }
        }
    }
}
