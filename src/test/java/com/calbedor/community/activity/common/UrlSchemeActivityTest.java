package com.calbedor.community.activity.common;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.community.MainActivity;
import com.calbedor.community.R;
import com.calbedor.community.activity.account.AccountLoginActivity;
import com.calbedor.community.activity.account.AccountTestCase;
import com.calbedor.community.activity.dynamic.CircleDynamicsActivity;
import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.ReplyDetailActivity;
import com.calbedor.community.activity.owner.OtherPersonalCenterActivity;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UrlSchemeActivityTest extends AccountTestCase {

    private List<Intent> route(String uri) {
        // Only create is run, because the routing screen is expected to do its work and finish
        // inside onCreate.
        UrlSchemeActivity screen = Robolectric.buildActivity(UrlSchemeActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).create().get();
        assertTrue(screen.isFinishing());
        List<Intent> started = new ArrayList<Intent>();
        // Robolectric hands back the most recently started intent first. Inserting each one at the
        // head leaves the list in start order, so index 0 is the screen started first.
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            started.add(0, next);
        }
        return started;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aCircleLinkOpensTheCircleAboveTheMainScreen() {
        // Type 4 with a bbsid starts the main screen first and the circle screen above it, with
        // bbsid 7 passed on as circle_id.
        List<Intent> started = route("chezhu://open?type=4&bbsid=7");
        assertEquals(2, started.size());
        assertEquals(MainActivity.class.getName(), screen(started.get(0)));
        assertEquals(CircleDynamicsActivity.class.getName(), screen(started.get(1)));
        assertEquals(7, started.get(1).getIntExtra("circle_id", 0));
    }

    @Test
    public void aCircleHomeLinkOnAColdStartShowsTheCirclePage() {
        List<Intent> started = route("chezhu://open?type=8");
        // The main screen built from the routed intent must open with tab 1 selected, and that tab
        // must be the circle tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.get(0)).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_tab_strip)).getChildAt(0);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals("车友圈", ((TextView) tabs.getChildAt(1)).getText().toString());
    }

    @Test
    public void myRepliesAskForALoginFirst() {
        List<Intent> started = route("chezhu://open?type=1");
        // Only index 1 is checked: the second screen this link starts must be the login.
        assertEquals(AccountLoginActivity.class.getName(), screen(started.get(1)));
    }

    @Test
    public void whileTheAppRunsAReplyLinkOpensTheReplyAlone() {
        // Another screen is set up first so the app counts as running. The link must then start
        // the reply screen alone, with no main screen under it.
        Robolectric.buildActivity(AHWebViewActivity.class).setup();
        List<Intent> started = route("chezhu://open?type=10&bbsid=3&topicid=12&replyid=5");
        assertEquals(1, started.size());
        assertEquals(ReplyDetailActivity.class.getName(), screen(started.get(0)));
        // topicid 12 becomes the long dynamic_id and replyid 5 becomes the long
        // extra_dynamic_reply; bbsid is not checked.
        assertEquals(12L, started.get(0).getLongExtra("dynamic_id", 0));
        assertEquals(5L, started.get(0).getLongExtra("extra_dynamic_reply", 0));
    }

    /**
     * In-app links go out as the implicit action_LAUNCH_INNER with a chezhu:// address: a user's
     * name in a comment, and the "full text" and hot-reply links of a post.
     */
    @Test
    public void inAppLinksReachTheirScreens() {
        AHWebViewActivity host = Robolectric.buildActivity(AHWebViewActivity.class).setup().get();
        // The comment's spanned text must carry a clickable span for the user's name. Clicking the
        // first span starts a screen from the host activity.
        DynamicAndReplyModel comment = JsonUtils.fromJson("{\"uid\":9,\"uname\":\"老王\",\"content\":\"好车\"}", DynamicAndReplyModel.class);
        Spanned text = (Spanned) comment.getSpannedComment();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(new TextView(host));
        Intent name = shadowOf(host).getNextStartedActivity();
        assertEquals(9, name.getIntExtra("other_user_uid", 0));
        // The started intent is implicit, so target resolves it through the manifest to find which
        // screen it reaches.
        assertEquals(OtherPersonalCenterActivity.class.getName(), target(name));

        // The same action with the detail and reply addresses must resolve to their screens too.
        assertEquals(DynamicDetailActivity.class.getName(), target(new Intent(name.getAction(), Uri.parse("chezhu://dynamic/detail"))));
        assertEquals(ReplyDetailActivity.class.getName(), target(new Intent(name.getAction(), Uri.parse("chezhu://dynamic/reply"))));
    }

    private static String target(Intent intent) {
        // resolveActivity matches the intent against the activities' declared filters. If no
        // activity accepts the link it returns null, and reading activityInfo then throws and
        // fails the test.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }
}
