/*
 * Drives the profile and message presenters against the backend from BackendTestCase, using logins
 * with different phone numbers to act as different users. One Screen implements every view
 * interface, and most of its callbacks set success, message or a data field. Tests reset success
 * to null and wait with answered, or wait on another field with until, because answers only arrive
 * while the main looper is idled. Message badges also pass through a preference cache, and the
 * tests wait for refreshMessageCount to fill it before calling postMessageCount.
 */
package com.calbedor.community.presenter.profile;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.calbedor.community.api.BackendTestCase;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.contract.dynamic.DynamicPraiseCallback;
import com.calbedor.community.data.mine.FansListView;
import com.calbedor.community.data.mine.FollowListView;
import com.calbedor.community.data.mine.MessageCountView;
import com.calbedor.community.data.mine.MyDynamicListView;
import com.calbedor.community.data.mine.NotifyView;
import com.calbedor.community.data.mine.ProfileView;
import com.calbedor.community.data.mine.ReplyListView;
import com.calbedor.community.data.mine.UpdateVersionView;
import com.calbedor.community.data.mine.UserInfoView;
import com.calbedor.community.model.model.FollowFansUserModel;
import com.calbedor.community.model.model.MessageCountModel;
import com.calbedor.community.model.model.MyDynamicModel;
import com.calbedor.community.model.model.NotifyModel;
import com.calbedor.community.model.model.ReplyListModel;
import com.calbedor.community.model.model.UpdateVersionModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My profile and messages through their presenters, as the owner screens drive them, against the
 * backend stand-in: each view call lands in one Screen.
 */
public class ProfilePresentersTest extends BackendTestCase {
    final Context context = RuntimeEnvironment.getApplication();

    static class Screen implements UserInfoView, ProfileView, FollowListView, FansListView, MyDynamicListView,
            ReplyListView, NotifyView, MessageCountView, UpdateVersionView, DynamicPraiseCallback {
        final List<String> calls = new ArrayList<>();
        String message;
        /**
         * A Boolean rather than a boolean, so that null can mean no answer yet; answered waits for
         * it to leave null.
         */
        Boolean success;
        /**
         * Holds -1 until showCount reports the relation to the other user; the follow test waits
         * for that change.
         */
        int relation = -1;
        List<FollowFansUserModel> users;
        List<MyDynamicModel> dynamics;
        ReplyListModel replies;
        NotifyModel notices;
        MessageCountModel counts;
        UpdateVersionModel version;

        public void showUserInfo(UserInfoModel model) { calls.add("user"); }
        public void onUpdateResult(boolean ok, String text) { success = ok; message = text; }
        public void onRequestError(String error) { message = error; }
        public boolean requiresLogin() { return true; }
        public void onFollowSuccess() { calls.add("followed"); }
        public void showCount(int count) { relation = count; }
        public void onFollowResult(boolean ok, String text) { success = ok; message = text; }
        public void onUnfollowSuccess() { calls.add("unfollowed"); }
        public void showFollows(List<FollowFansUserModel> list, boolean end, boolean first) { users = list; }
        public void showFans(List<FollowFansUserModel> list, boolean end, boolean first) { users = list; }
        public void showError(String text) { message = text; }
        public void setLoadState(boolean ok, String text) { success = ok; message = text; }
        /**
         * Keeps only the result list from the wrapper, because the tests compare ids and sizes
         * only.
         */
        public void setData(NetModel<List<MyDynamicModel>> model, boolean end) { dynamics = model.getResult(); }
        public void setData(ReplyListModel model, boolean end) { replies = model; }
        public void setData(NotifyModel model, boolean end) { notices = model; }
        public void showMessageCount(MessageCountModel model) { counts = model; }
        public void showLoadingState() { }
        public void showContentState() { }
        public void showErrorState(String text) { }
        public void onCheckUpdateFailed(String text) { message = text; }
        public void showUpdateVersion(UpdateVersionModel model) { version = model; }
        public void onLikeChanged(int position, int likeCount, boolean like) { }
        public void onOpposeChanged(int position, int likeCount, boolean oppose) { }
    }

    /**
     * Each round idles the main looper and sleeps 5 ms until done holds, and the test fails after
     * 15 s. Thread.sleep's InterruptedException becomes an AssertionError because this method
     * declares no checked exceptions.
     */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no answer within 15 s", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void answered(Screen screen) {
        until(() -> screen.success != null);
    }

    @Test
    public void nicknameAndSexAreSavedOnTheBackendAndInTheSession() {
        // Each test logs in with its own phone numbers, so nicknames and follows set in one test
        // do not show up in another.
        login("13800000101");
        Screen screen = new Screen();
        UserInfoPresenter presenter = new UserInfoPresenter(screen);
        presenter.setNickname("新昵称甲");
        answered(screen);
        // If the rename is refused, the server's message becomes the assertion's failure text.
        assertTrue(screen.message, screen.success);
        assertEquals("新昵称甲", UserSession.getInstance().loadUserInfo().getUname());

        screen.success = null;
        presenter.setSex(2);
        answered(screen);
        assertTrue(screen.success);
        // setSex(2) stores sex code "2" in the session, and a fresh login returns the server's
        // label for that code.
        assertEquals("2", UserSession.getInstance().loadUserInfo().getSexCode());
        UserInfoModel again = login("13800000101");
        assertEquals("新昵称甲", again.getUname());
        assertEquals("女", again.getSex());

        // another user asking for the same name gets the server's refusal, and keeps its own
        String own = login("13800000102").getUname();
        // success is reset before each call so answered waits for this answer and not the previous
        // one.
        screen.success = null;
        new UserInfoPresenter(screen).setNickname("新昵称甲");
        answered(screen);
        assertFalse(screen.success);
        assertEquals("昵称已被使用", screen.message);
        // The refused rename must leave this user's own nickname in the session.
        assertEquals(own, UserSession.getInstance().loadUserInfo().getUname());
    }

    @Test
    public void followAndUnfollowAnotherUserShowsInBothLists() {
        final UserInfoModel other = login("13800000201");
        final UserInfoModel me = login("13800000202");
        final Screen screen = new Screen();
        OtherUserFollowPresenter presenter = new OtherUserFollowPresenter(screen, context);
        // The last login was me, so this makes me follow other.
        presenter.follow(other.getUid());
        until(() -> screen.calls.contains("followed"));
        presenter.loadOther(other.getUid());
        until(() -> screen.relation != -1);
        // Both 1 and 3 are accepted as the relation reported after the follow.
        assertTrue(screen.relation == 1 || screen.relation == 3);

        screen.success = null;
        // Under me's login, the followed user must head the follow list.
        new FollowPresenter(context, screen).loadPage(20, 0L);
        answered(screen);
        assertEquals(other.getUid(), screen.users.get(0).getUid());

        // Switching to other's login makes me appear among other's fans.
        login("13800000201");
        screen.success = null;
        new FansPresenter(context, screen).loadPage(20, 0L);
        answered(screen);
        assertEquals(me.getUid(), screen.users.get(0).getUid());

        // Back as me before unfollowing, since follow lists belong to whoever is logged in.
        login("13800000202");
        presenter.unfollow(other.getUid());
        until(() -> screen.calls.contains("unfollowed"));
        screen.success = null;
        new FollowPresenter(context, screen).loadPage(20, 0L);
        answered(screen);
        assertTrue(screen.users.isEmpty());
    }

    @Test
    public void myDynamicsAndMyRepliesComeFromTheBackend() {
        UserInfoModel me = login();
        long first = publish(me, 1, "第一条动态");
        long second = publish(me, 1, "第二条动态");
        reply(me, first, 0, "我的回复");

        Screen screen = new Screen();
        new LikePresenter(context, screen, screen).loadPage(0, 20);
        answered(screen);
        assertEquals(2, screen.dynamics.size());
        // Newest first: the second dynamic heads the list.
        assertEquals(second, screen.dynamics.get(0).getId());
        // the next page starts after the last one shown
        screen.success = null;
        // Starting from the newest id returns the page after it, which begins with the first
        // dynamic; the id is narrowed to int because loadPage takes an int.
        new LikePresenter(context, screen, screen).loadPage((int) second, 20);
        answered(screen);
        assertEquals(first, screen.dynamics.get(0).getId());

        screen.success = null;
        new ReplyListPresenter(context, screen).loadReplyList(20, 1, "0");
        answered(screen);
        assertEquals("我的回复", screen.replies.getReplyList().getList().get(0).getContent());
    }

    @Test
    public void noticesAndMessageBadges() {
        UserInfoModel me = login("13800000301");
        UserInfoModel other = login("13800000302");
        // other replies to a dynamic of the first account, giving that account one unread reply.
        reply(other, publish(me, 1, "求回复"), 0, "来了");
        login("13800000301");

        // The badge counts are fetched into the preference cache, and postMessageCount is only
        // called once that cache is non-empty.
        new MessageBadgePresenter().refreshMessageCount(context);
        until(() -> !android.text.TextUtils.isEmpty(PreferenceUtils.loadCache(context)));
        final Screen screen = new Screen();
        MessageBadgePresenter badges = new MessageBadgePresenter(screen);
        badges.postMessageCount(context);
        until(() -> screen.counts != null);
        assertEquals(1, screen.counts.getNotice());
        assertEquals(1, screen.counts.getReply());

        new NotifyPresenter(screen, context).loadNotify(1);
        answered(screen);
        // The one unread notice is expected to be the welcome notice.
        assertTrue(screen.notices.list.get(0).notice_content.startsWith("欢迎来到车主社区"));

        // opening the replies clears that badge here and on the backend
        badges.clearMessageCount(context, 2);
        // counts is cleared so the wait sees the post made after clearMessageCount; only the reply
        // count must drop to 0.
        screen.counts = null;
        badges.postMessageCount(context);
        until(() -> screen.counts != null);
        assertEquals(0, screen.counts.getReply());
        assertEquals(1, screen.counts.getNotice());
        // the next fetch (after the clear has gone out) has no unread reply left
        until(() -> {
            // Each round empties the cache, fetches again from the backend and posts the counts.
            // The outer until keeps retrying until the backend's own count shows the reply as
            // read.
            PreferenceUtils.saveCache(context, "");
            new MessageBadgePresenter().refreshMessageCount(context);
            until(() -> !android.text.TextUtils.isEmpty(PreferenceUtils.loadCache(context)));
            screen.counts = null;
            badges.postMessageCount(context);
            until(() -> screen.counts != null);
            return screen.counts.getReply() == 0;
        });
    }

    @Test
    public void updateCheckAnswersTheSettingsScreen() {
        final Screen screen = new Screen();
        new AppSettingPresenter(screen).checkUpdate();
        until(() -> screen.version != null);
        // An isUpdate of 0 means the backend offers no newer version.
        assertEquals(0, screen.version.getIsUpdate());
    }

    @Test
    public void startUpRegistersTheDeviceAndStoresTheReportTypes() {
        login();
        MessageCountPresenter presenter = new MessageCountPresenter();
        // registerDevice reports nothing to the test; only loadReportTypes is awaited, through the
        // stored preference.
        presenter.registerDevice(context, "client-id");
        presenter.loadReportTypes();
        until(() -> !android.text.TextUtils.isEmpty(PreferenceUtils.getString("report_type")));
    }
}
