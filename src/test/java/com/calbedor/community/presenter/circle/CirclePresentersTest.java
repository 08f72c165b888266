/*
 * Runs the circle presenters against the backend that BackendTestCase provides. Fake views log
 * each callback as a short word in calls and keep the data they receive. Results are awaited by
 * idling the main looper inside until, so every check waits for a logged word or a field instead
 * of asserting right after the call. Following a circle through UserFollowPresenter, done as a
 * list row would, changes what the list, detail and member screens show afterwards, so the tests
 * that follow a circle log in first.
 */
package com.calbedor.community.presenter.circle;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calbedor.community.api.BackendTestCase;
import com.calbedor.community.data.query.CircleDetailView;
import com.calbedor.community.data.query.CircleListView;
import com.calbedor.community.data.query.CircleMemberView;
import com.calbedor.community.data.query.CircleSearchView;
import com.calbedor.community.data.query.CircleSelectView;
import com.calbedor.community.model.model.AssociationalWordModel;
import com.calbedor.community.model.model.CircleMemberModel;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.SearchHotWordModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle presenters against the backend stand-in, with the circle screens' contracts:
 * my circles and the city's, a circle's detail with join and leave, its members, search and
 * following one circle from a list row.
 */
public class CirclePresentersTest extends BackendTestCase {

    /** What the presenters told their screen. */
    static class Screen implements CircleListView, CircleMemberView, CircleSearchView, CircleSelectView {
        /**
         * Each view callback appends one word, with its argument where it matters, so tests can
         * check both that a call happened and in what order.
         */
        final List<String> calls = new ArrayList<String>();
        List<CircleModel> mine, local, found;
        ArrayList<CircleMemberModel> members;
        List<SearchHotWordModel> hotWords;
        /**
         * state keeps the type passed to showState. followed keeps the last circle id from
         * onCircleFollowed, and tests reset it to wait for a second answer.
         */
        int state, followed;

        public void showLoadingState() { calls.add("loading"); }
        public void showContentState() { calls.add("content"); }
        public void showErrorState(String errorMessage) { calls.add("error " + errorMessage); }
        public void showMyCircles(List<CircleModel> model) { mine = model; calls.add("mine"); }
        public void showLocalCircles(List<CircleModel> model) { local = model; calls.add("local"); }
        public void notifyDataChanged() { calls.add("changed"); }
        public void showState(int type) { state = type; calls.add("state"); }
        public void setHasMore(boolean hasNext) { calls.add("more " + hasNext); }
        public void showMembers(ArrayList<CircleMemberModel> dataList) { members = dataList; calls.add("members"); }
        public void showEmpty() { calls.add("empty"); }
        public void showSearchResults(List<CircleModel> model) { found = model; calls.add("found"); }
        /**
         * These two callbacks record nothing, because no test here checks them.
         */
        public void showResults(List<DynamicAndReplyModel> model) { }
        public void showNoMoreData() { calls.add("end"); }
        public void showHotWords(List<SearchHotWordModel> model) { hotWords = model; calls.add("hot"); }
        public void showAssociations(List<AssociationalWordModel> model) { }
        public void onCircleFollowed(int circleId) { followed = circleId; calls.add("followed"); }
    }

    /** The brief and dynamics screens as CircleFollowPresenter sees them. */
    public static class DetailActivity extends Activity implements CircleDetailView {
        /**
         * redrawn counts initContentLayout calls, and tests use it as the signal that a follow or
         * unfollow has finished.
         */
        CircleModel circle;
        int redrawn;

        public void initContentLayout() { redrawn++; }
        public void onCircleReceived(CircleModel model) { circle = model; }
    }

    /** The text of the last CustomToast shown. */
    static String toast() {
        // Reads the latest toast's view as a TextView, which is how the shown code expects these
        // toasts to be built.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Each round idles the main looper and sleeps 5 ms until done is true, and the test fails
     * after 15 seconds. Thread.sleep's InterruptedException is rethrown as an AssertionError
     * because this method declares no checked exceptions.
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

    @Test
    public void myCirclesThenTheCitysWithoutThem() {
        final Screen screen = new Screen();
        CircleListPresenter presenter = new CircleListPresenter(screen);
        presenter.loadCircles();
        // Before login nothing is joined, so mine stays null and only the city's circles arrive.
        until(() -> screen.calls.contains("local"));
        assertNull(screen.mine);
        // cityCount is the city list's size with nothing joined; after joining one of its circles
        // it must drop by exactly one.
        int cityCount = screen.local.size();

        login();
        final int joined = screen.local.get(0).getCircleId();
        final Screen row = new Screen();
        // UserFollowPresenter gets null as its first argument, and the follow is reported on row,
        // so screen's calls stay untouched.
        new UserFollowPresenter(null, row).follow(joined);
        until(() -> row.followed == joined);
        // Clearing calls makes the next wait see only the second load's "local", not the first
        // one's.
        screen.calls.clear();
        presenter.loadCircles();
        until(() -> screen.calls.contains("local"));
        assertEquals(joined, screen.mine.get(0).getCircleId());
        assertEquals(cityCount - 1, screen.local.size());
        for (CircleModel circle : screen.local) {
            assertTrue(circle.getCircleId() != joined);
        }
    }

    @Test
    public void detailJoinAndLeave() {
        login();
        final DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).create().get();
        CircleFollowPresenter presenter = new CircleFollowPresenter(activity);
        // Circle 3 is expected to exist on the backend, to be named 改装, and not to be followed yet
        // by this user.
        presenter.loadCircle(3);
        until(() -> activity.circle != null);
        assertEquals("改装", activity.circle.getCircleName());
        assertFalse(activity.circle.isFollowed());

        // follow acts as a toggle: on a circle that is not followed it joins, on a followed one it
        // leaves. Each case ends with one initContentLayout call, so redrawn goes 1 and then 2.
        presenter.follow(activity.circle);
        until(() -> activity.redrawn == 1);
        assertTrue(activity.circle.isFollowed());
        // Clearing circle lets the wait detect the fresh load, which shows the join was stored on
        // the backend and not only in the local model.
        activity.circle = null;
        presenter.loadCircle(3);
        until(() -> activity.circle != null);
        assertTrue(activity.circle.isFollowed());

        presenter.follow(activity.circle);
        until(() -> activity.redrawn == 2);
        assertFalse(activity.circle.isFollowed());
    }

    @Test
    public void membersFirstPageAndAnEmptyCircle() {
        UserInfoModel user = login();
        final Screen screen = new Screen();
        // Joining circle 5 first puts this user into its member list.
        new UserFollowPresenter(null, screen).follow(5);
        until(() -> screen.followed == 5);
        CircleMemberPresenter presenter = new CircleMemberPresenter(Robolectric.buildActivity(DetailActivity.class).get(), screen);
        presenter.loadFirstPage(5);
        until(() -> screen.members != null);
        assertEquals(user.getUid(), screen.members.get(0).getUid());
        // "more false" means the first page is also the last one.
        assertTrue(screen.calls.contains("more false"));

        // Checked without waiting: with null as its second argument, loadMorePage must leave
        // showContentState as the last call at once.
        presenter.loadMorePage(5, null);
        assertEquals("content", screen.calls.get(screen.calls.size() - 1));
        presenter.loadFirstPage(999);
        until(() -> screen.calls.contains("state"));
        // Circle 999 has no members to show, and both state 5 and state 1 are accepted.
        assertTrue(screen.state == 5 || screen.state == 1);
    }

    @Test
    public void searchCirclesHotWordsAndNothingFound() {
        final Screen screen = new Screen();
        CircleSearchPresenter presenter = new CircleSearchPresenter(Robolectric.buildActivity(DetailActivity.class).get(), screen);
        presenter.loadHotWords();
        until(() -> screen.hotWords != null);
        assertFalse(screen.hotWords.isEmpty());

        presenter.search("改装");
        until(() -> screen.found != null);
        // The search starts with the loading state, logged right after the hot words arrived.
        assertEquals("loading", screen.calls.get(screen.calls.indexOf("hot") + 1));
        assertEquals("改装", screen.found.get(0).getCircleName());
        // "end" is logged by showNoMoreData, so one page held every match.
        assertTrue(screen.calls.contains("end"));

        presenter.search("没有这个圈子");
        until(() -> screen.calls.contains("empty"));
        // With an empty keyword, searchMore returns false and shows a toast asking for a keyword
        // instead of searching.
        assertFalse(presenter.searchMore("", screen.found));
        assertEquals("请输入关键词", toast());
    }

    @Test
    public void followFromARowTwiceCountsAsFollowed() {
        login();
        final Screen screen = new Screen();
        UserFollowPresenter presenter = new UserFollowPresenter(null, screen);
        presenter.follow(4);
        until(() -> screen.followed == 4);
        // followed is reset so the wait sees the second answer. Following an already-followed
        // circle still reports success with the same toast.
        screen.followed = 0;
        presenter.follow(4);
        until(() -> screen.followed == 4);
        assertEquals("关注成功", toast());
    }
}
