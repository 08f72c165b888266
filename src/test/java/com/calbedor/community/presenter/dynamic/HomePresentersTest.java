/*
 * Hosts each home tab fragment in a MainActivity, lets it load its first page from the backend,
 * and reads the texts its DynamicListAdapter holds. Dynamics are first published through
 * BackendTestCase helpers. Each test then checks that exactly one HttpCacheModel row is stored
 * under the presenter's key.
 */
package com.calbedor.community.presenter.dynamic;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.calbedor.community.MainActivity;
import com.calbedor.community.R;
import com.calbedor.community.adapter.DynamicListAdapter;
import com.calbedor.community.api.BackendTestCase;
import com.calbedor.community.fragment.HomeFragment;
import com.calbedor.community.fragment.HomeRecommendFragment;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.HttpCacheModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two home feeds as their tabs show them: the first page of the recommend feed and of the
 * friends feed from the backend, each kept as the cached page of the next start.
 */
public class HomePresentersTest extends BackendTestCase {

    /**
     * Idles the main looper and rereads the adapter's items until at least count texts appear or
     * 15 s pass. It returns whatever was last read, so the caller's assertion message shows what
     * was on screen.
     */
    static List<String> shownAfter(Fragment tab, int count) {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and list exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.home_dynamic_list_recyclerview);
        List<String> shown = new ArrayList<String>();
        long end = System.currentTimeMillis() + 15000;
        while (shown.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The list is rebuilt on each round, so a text is never counted twice across rounds.
            shown.clear();
            for (DynamicAndReplyModel item : ((DynamicListAdapter) list.getAdapter()).getItems()) {
                shown.add(item.getContent());
            }
        }
        return shown;
    }

    static int cachedPages(String presenter) {
        // Counts the stored pages whose key is exactly the given presenter name; one row means the
        // first page was cached once.
        return HttpCacheModel.where("key=?", presenter).find(HttpCacheModel.class).size();
    }

    @Test
    public void recommendFeedShowsTheFirstPageAndCachesIt() {
        // Two posts in two circles, from login results; the recommend feed must list both.
        publish(login(), 2, "推荐一");
        publish(login(), 3, "推荐二");
        List<String> shown = shownAfter(new HomeRecommendFragment(), 2);
        assertTrue(shown.toString(), shown.contains("推荐一") && shown.contains("推荐二"));
        assertEquals(1, cachedPages("HomeRecommendPresenter"));
    }

    @Test
    public void friendsFeedShowsMyOwnDynamicsAndCachesThem() {
        UserInfoModel me = login();
        publish(me, 2, "我的第一条动态");
        List<String> shown = shownAfter(new HomeFragment(), 1);
        // The whole list is compared, so the friends feed must hold this user's one dynamic and
        // nothing else.
        assertEquals("[我的第一条动态]", shown.toString());
        assertEquals(1, cachedPages("HomeDynamicPresenter"));
    }
}
