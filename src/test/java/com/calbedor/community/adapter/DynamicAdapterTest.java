/*
 * Checks DynamicWithReplyAdapter on a laid-out RecyclerView with a one-row header. It shows where
 * a like tap is routed, how the like state of a hot reply is updated, and how an item is found by
 * id. Taps is the view the adapter calls back: it records only onLikeClick, and its other methods
 * do nothing. Models are built from JSON with Gson, and parseData is called on the hot item so its
 * reply model exists.
 */
package com.calbedor.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calbedor.community.adapter.holder.HomeDynamicHolder;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.contract2.DynamicItemView;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The feed rows: which item a tap acts on, and the hot-reply row, whose actions go to its reply.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicAdapterTest {

    /** Records what the feed asks of its presenter. */
    static class Taps implements DynamicItemView {
        /**
         * Holds flat pairs: the position, then the model the like was for.
         */
        final List<Object> likes = new ArrayList<Object>();

        /**
         * The only callback that records anything.
         */
        public void onLikeClick(int position, DynamicAndReplyModel model, View likeView) {
            likes.add(position);
            likes.add(model);
        }

        public void onLikeClicked(int position, DynamicAndReplyModel model, int topicType, View likeView) {
        }

        /**
         * Returns false.
         */
        public boolean shouldRefreshOnShow() {
            return false;
        }

        public void onAvatarClick(int uid) {
        }

        public void onUserNameClick(int uid) {
        }

        public void onTagClick(int circleId) {
        }

        public void onReplyCountClick(DynamicAndReplyModel dynamic, DynamicAndReplyModel reply, int position) {
        }

        public void onMenuClick(Context context, DynamicAndReplyModel data) {
        }

        public void onReplyClick(DynamicAndReplyModel dynamic, int position) {
        }

        public View getFooterView() {
            return null;
        }

        public void onHotReplyClick(DynamicAndReplyModel dynamic, int position) {
        }

        public void onImageClick(View view, DynamicAndReplyModel dynamic, String url, int index) {
        }
    }

    private static DynamicAndReplyModel model(String json) {
        // Gson's fromJson parses leniently, so these single-quoted JSON literals are accepted.
        return new Gson().fromJson(json, DynamicAndReplyModel.class);
    }

    @Test
    public void aLikeUnderAHeaderGoesToItsRowAndAHotReplysLikeToTheReply() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        Taps taps = new Taps();
        DynamicWithReplyAdapter adapter = new DynamicWithReplyAdapter(activity, taps, null);
        // The factory adds one empty header row. This shifts data item 0 to adapter position 1 and
        // the hot item to position 2.
        adapter.setHeaderAdapter(new BaseRecyclerAdapter.HolderFactory() {
            @Override
            public BaseRecyclerAdapter.HolderBase createViewHolder(LayoutInflater inflater, ViewGroup parent) {
                return new BaseRecyclerAdapter.HolderBase(new View(parent.getContext()));
            }

            @Override
            public void bindViewHolder(BaseRecyclerAdapter.HolderBase holder) {
            }
        });
        DynamicAndReplyModel first = model("{'id':7,'content':'第一条'}");
        // display_type 1 with a reply_info makes this a hot-reply item. parseData builds its reply
        // model from reply_info, with id 81 and like count 2.
        DynamicAndReplyModel hot = model("{'id':8,'display_type':1,'content':'原动态','reply_info':{'id':81,'content':'热门回复','like_count':2}}");
        hot.parseData();
        adapter.setItems(Arrays.asList(first, hot));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);

        ((HomeDynamicHolder) list.findViewHolderForAdapterPosition(2)).likeCount.performClick();
        // The position reported is the data index 1, not the adapter position 2, so the header is
        // not counted.
        assertEquals(1, taps.likes.get(0));
        // The like on a hot-reply row is for the reply model, not for the dynamic that carries it.
        assertSame(hot.getReplyModel(), taps.likes.get(1));

        // Updating data item 1 to 3 likes, liked, changes the reply. The dynamic's own count stays
        // 0.
        adapter.updateLikeState(1, 3, true);
        assertEquals(3, hot.getReplyModel().getLikeCount());
        assertTrue(hot.getReplyModel().isLike());
        assertEquals(0, hot.getLikeCount());

        // The lookup matches the dynamic's id 8, not the reply's id 81, and returns the data
        // index. An unknown id gives -1.
        assertEquals(1, adapter.findPositionById(8));
        assertEquals(-1, adapter.findPositionById(9));
    }
}
