/*
 * Hosts each main-tab fragment in a bare BaseActivity and runs it against the backend reached
 * through BackendTestCase's login, publish and reply helpers. Each test builds its data first,
 * then hosts the fragment and polls with waitFor, because responses arrive asynchronously. Every
 * poll idles the main looper so that posted callbacks run. Rows are read through shown, which
 * measures and lays out the list so view holders exist. Screens that a tab opens are taken from
 * the next started intent and built again with Robolectric.
 */
package com.calbedor.community.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.circle.CircleSearchActivity;
import com.calbedor.community.activity.dynamic.DynamicDetailActivity;
import com.calbedor.community.activity.dynamic.DynamicScreenTestCase;
import com.calbedor.community.api.BackendTestCase;
import com.calbedor.community.api.CircleApi;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.view.MyGridLayout;
import com.calbedor.community.common.view.ToolBarLayoutHome;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.presenter.profile.MessageBadgePresenter;
import com.calbedor.community.view.CarCircleMyAttentionView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The four main tabs, each hosted as MainActivity hosts it: a fragment in a plain screen.
 */
public class MainTabsTest extends BackendTestCase {

    /**
     * Gives the container the id content_view_layout, which is the id host() adds the fragment
     * into.
     */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.content_view_layout);
            setContentView(container);
        }
    }

    /**
     * commitNow attaches the fragment at once, and idling the main looper then runs any work the
     * fragment posted while it was being created.
     */
    private static <T extends Fragment> T host(T fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_view_layout, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Checks the condition every 10 ms for up to 15 s. Each pass first idles the main looper, so
     * callbacks posted by background responses run before the next check. Passing the deadline, or
     * being interrupted, fails the test with an AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not shown within 15 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void homeTabShowsTheRecommendFeedAndTheCircleTagsAndSwitchesPages() {
        // The dynamic is published before the fragment is hosted, so the feed's first load already
        // contains it.
        UserInfoModel author = login();
        publish(author, 1, "推荐页上的新动态");

        final HomeNewFragment home = host(new HomeNewFragment());
        // The recommend page is the first child fragment. The wait needs both feed data and header
        // views before it reads item 0.
        final HomeRecommendFragment recommend = (HomeRecommendFragment) home.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> recommend.adapter.getDataCount() > 0 && recommend.headerContainer.getChildCount() > 0);
        assertEquals("推荐页上的新动态", recommend.adapter.getItem(0).getContent());

        ViewPager pager = (ViewPager) home.getView().findViewById(R.id.home_viewPager);
        // TOPAGE_CIRCLE moves the pager to index 1, and TOPAGE_RECOMMEND moves it back to 0.
        home.navigateToPage(HomeNewFragment.TOPAGE_CIRCLE);
        assertEquals(1, pager.getCurrentItem());
        home.navigateToPage(HomeNewFragment.TOPAGE_RECOMMEND);
        assertEquals(0, pager.getCurrentItem());
    }

    /** The row at an adapter position as the list lays it out. */
    private static View shown(RecyclerView list, int position) {
        // measure(0, 0) and a 480 by 4000 layout give the list room to bind rows down to the
        // requested position. Idling the looper then runs any work posted during layout.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aLikeOnARecommendRowShowsOnTheRowAndASecondTapTakesItBack() {
        // The second login() replaces the session that was used to publish, so the like is sent
        // under the session that is current when the screen loads.
        publish(login(), 1, "点个赞吧");
        login();
        final HomeNewFragment home = host(new HomeNewFragment());
        final HomeRecommendFragment recommend = (HomeRecommendFragment) home.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> recommend.adapter.getDataCount() > 0 && recommend.headerContainer.getChildCount() > 0);
        // Adapter position 0 is the header of banners and circles.
        View row = shown((RecyclerView) recommend.getView().findViewById(R.id.home_dynamic_list_recyclerview), 1);
        assertEquals("点个赞吧", ((TextView) row.findViewById(R.id.home_dynamic_item_content)).getText().toString());
        final TextView like = (TextView) row.findViewById(R.id.home_dynamic_item_like_count);

        // The first tap must turn the count into "1" and select the button.
        like.performClick();
        waitFor(() -> "1".equals(like.getText().toString()));
        assertTrue(like.isSelected());
        // The "+1" rises for 800 ms, then the button takes taps again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(like.isEnabled());
        // The second tap brings back the "赞" label and clears the selection.
        like.performClick();
        waitFor(() -> "赞".equals(like.getText().toString()));
        assertFalse(like.isSelected());
    }

    @Test
    public void aCommentFromARecommendRowsDetailCountsOnThatRow() {
        // The detail's reply board binds the publish service.
        DynamicScreenTestCase.bindPublishService();
        // The dynamic is published before the home tab loads, so it appears as row 1, just below
        // the header.
        publish(login(), 1, "来评论吧");
        login();
        HomeNewFragment home = host(new HomeNewFragment());
        final HomeRecommendFragment recommend = (HomeRecommendFragment) home.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> recommend.adapter.getDataCount() > 0 && recommend.headerContainer.getChildCount() > 0);
        final RecyclerView list = (RecyclerView) recommend.getView().findViewById(R.id.home_dynamic_list_recyclerview);
        // Tapping the row starts the detail screen. Its intent is taken from the host and built as
        // a real activity, which then waits until its list holds more than one item.
        shown(list, 1).performClick();
        Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, opened).setup().get();
        final RecyclerView content = (RecyclerView) detail.findViewById(R.id.common_single_recycler_view);
        waitFor(() -> content.getAdapter().getItemCount() > 1);

        ((TextView) detail.findViewById(R.id.reply_keyboard_btn_edit)).append("沙发");
        detail.findViewById(R.id.reply_keyboard_btn_send).performClick();
        // shown is called inside the condition, so each poll lays the home list out again and
        // reads the freshly bound row's reply count.
        waitFor(() -> "1".equals(((TextView) shown(list, 1).findViewById(R.id.home_dynamic_item_reply_count)).getText().toString()));
    }

    @Test
    public void homeSearchListsADynamicWithItsKeywordInRedAndNoMarkers() {
        publish(login(), 2, "自驾回家过年，一路顺利");
        HomeNewFragment home = host(new HomeNewFragment());
        ((ToolBarLayoutHome) home.getView().findViewById(R.id.titlebar_layout)).getRightView().performClick();
        Intent opened = shadowOf(home.getActivity()).getNextStartedActivity();
        CircleSearchActivity search = Robolectric.buildActivity(CircleSearchActivity.class, opened).setup().get();
        ((TextView) search.findViewById(R.id.topic_search_edittext)).setText("自驾");
        search.findViewById(R.id.topic_search_ok).performClick();
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.common_single_recycler_view);
        // Waits until the search list holds more than one item before reading row 0.
        waitFor(() -> found.getAdapter().getItemCount() > 1);

        // The row text must equal the plain sentence, so no markers are left in it. The keyword
        // fills chars 0 to 2, which is where the red ForegroundColorSpan is looked for.
        TextView text = (TextView) shown(found, 0).findViewById(R.id.home_dynamic_item_content);
        assertEquals("自驾回家过年，一路顺利", text.getText().toString());
        ForegroundColorSpan[] red = ((Spanned) text.getText()).getSpans(0, 2, ForegroundColorSpan.class);
        assertEquals(Color.RED, red[0].getForegroundColor());
    }

    @Test
    public void circlesTabGridsTheFollowedCircleAndListsTheOthers() {
        final UserInfoModel user = login();
        // Joins circle 2 through CircleApi with the logged-in user's ticket, and ok waits for the
        // callback before the tab is hosted.
        BackendTestCase.<Integer>ok(cb -> CircleApi.getInstance().joinCircle(new CircleModel(2, ""), user.getUc_ticket(), cb));

        CircleHomeFragment circles = host(new CircleHomeFragment());
        final MyGridLayout grid = (MyGridLayout) circles.getView().findViewById(R.id.topic_fragment_my_attention_layout);
        final ListView list = (ListView) circles.getView().findViewById(R.id.topic_fragment_listview);
        // Both the followed-circle grid and the list adapter must have loaded. The grid then holds
        // exactly the joined circle, and none of searchCircles has id 2.
        waitFor(() -> grid.getChildCount() > 0 && circles.adapter.getCount() > 0);
        assertEquals(1, grid.getChildCount());
        assertEquals("用车养车", ((TextView) grid.getChildAt(0).findViewById(R.id.car_circle_attention_content_view)).getText().toString());
        for (CircleModel circle : circles.searchCircles) {
            assertTrue(circle.getCircleId() != 2);
        }
    }

    @Test
    public void messagesTabBadgesTheUnreadRepliesAndClearsThemWhenDragged() {
        // A user with a fixed number publishes, two other logins reply to that dynamic, and the
        // first user logs in again so the badges belong to that user.
        UserInfoModel me = login("13955500001");
        long topic = publish(me, 1, "等回复");
        reply(login(), topic, 0, "第一条回复");
        reply(login(), topic, 0, "第二条回复");
        login("13955500001");

        MessageFragment messages = host(new MessageFragment());
        final BGABadgeRelativeLayout replies = (BGABadgeRelativeLayout) messages.getView().findViewById(R.id.layout_receive_reply);
        BGABadgeRelativeLayout likes = (BGABadgeRelativeLayout) messages.getView().findViewById(R.id.layout_receive_praise);
        // The main screen's timer asks for the counts this way.
        new MessageBadgePresenter().refreshMessageCount(messages.getActivity());
        waitFor(replies::isShowBadge);
        // Two replies give the reply badge the text "2", while the like badge stays hidden.
        assertEquals("2", replies.getBadgeViewHelper().getBadgeText());
        assertFalse(likes.isShowBadge());

        // onDismiss is the callback for dragging a badge away, and it must end with the reply
        // badge hidden.
        messages.onDismiss(replies);
        waitFor(() -> !replies.isShowBadge());
    }

    @Test
    public void mineTabShowsTheLoggedInUser() {
        UserInfoModel me = login();

        OwnerZoomScrollViewFragment mine = host(new OwnerZoomScrollViewFragment());
        TextView nickname = (TextView) mine.getView().findViewById(R.id.nickname);
        // The nickname shown equals the uname from login, and the edit icon is visible for the
        // logged-in user's own page.
        assertEquals(me.getUname(), nickname.getText().toString());
        assertEquals(android.view.View.VISIBLE, mine.getView().findViewById(R.id.edit_userinfo_img).getVisibility());
    }
}
