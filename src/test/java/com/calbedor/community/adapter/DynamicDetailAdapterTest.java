/*
 * Checks DynamicDetailAdapter, which turns a dynamic into typed rows: user, text, vote, tags, like
 * buttons, likers, a comment title and one row per comment, or a single row for a deleted dynamic.
 * The first test builds a DynamicModel by hand and compares the view types row by row. The second
 * test loads a real detail from the backend, lays out a RecyclerView, and long-presses a comment
 * and its nested reply. It checks the position, sub-position, view type and action that reach the
 * long-click listener.
 */
package com.calbedor.community.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calbedor.community.api.BackendTestCase;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The rows the detail page builds from a dynamic, and the long press that asks to delete a comment.
 */
public class DynamicDetailAdapterTest extends BackendTestCase {

    /**
     * Reads the view type of each data row from 0 to getDataCount() - 1, so the types compare as
     * one list string.
     */
    private static List<Integer> rowTypes(DynamicDetailAdapter adapter) {
        List<Integer> types = new ArrayList<Integer>();
        for (int i = 0; i < adapter.getDataCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }

    @Test
    public void rowsOfADynamicWithCommentsAndOfADeletedOne() {
        DynamicDetailAdapter adapter = new DynamicDetailAdapter(Robolectric.setupActivity(Activity.class), null);
        DynamicModel dynamic = new DynamicModel();
        List<DynamicModel.Content> contents = new ArrayList<DynamicModel.Content>();
        // Each pair is a content type and its text: an empty text, a text, a type 1 without a URL,
        // and a type 3.
        String[][] parts = {{"0", ""}, {"0", "正文"}, {"1", ""}, {"3", ""}};
        for (String[] part : parts) {
            DynamicModel.Content content = new DynamicModel.Content();
            content.setType(Integer.parseInt(part[0]));
            content.setDes(part[1]);
            contents.add(content);
        }
        dynamic.setContentList(contents);
        List<DynamicAndReplyModel> replies = new ArrayList<DynamicAndReplyModel>();
        replies.add(new DynamicAndReplyModel());
        replies.add(new DynamicAndReplyModel());
        dynamic.setReplies(replies);
        adapter.bindDynamic(dynamic, 1);
        // user, text (the empty text and the photo without a url are left out), vote, tags, like
        // buttons, likers, comment title, two comments
        assertEquals("[1, 2, 13, 4, 8, 7, 11, 5, 5]", rowTypes(adapter).toString());
        // The first six types, 1, 2, 13, 4, 8 and 7, come before the comment title 11, so the
        // content count excludes the title and the comments.
        assertEquals(6, adapter.getContentItemCount());

        dynamic.setDel(true);
        dynamic.setReplies(null);
        adapter.bindDynamic(dynamic, 1);
        // For a deleted dynamic the vote row 13 is dropped, and the comments give way to a single
        // row of type 12.
        assertEquals("[1, 2, 4, 8, 7, 11, 12]", rowTypes(adapter).toString());
        // The text row keeps its place at index 1 but carries the deleted notice in place of "正文".
        assertEquals("该动态已被删除", adapter.getItem(1).content.getDes());
    }

    @Test
    public void longPressOnACommentOrOnOneOfItsRepliesAsksToDeleteIt() {
        UserInfoModel author = login();
        final long topic = publish(author, 1, "动态");
        DynamicAndReplyModel comment = reply(author, topic, 0, "评论");
        reply(author, topic, comment.getId(), "楼中楼");
        DynamicDetailModel detail = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, topic, author.getUid(), false, cb));
        // parseData is run on each reply. The replies are then set on the dynamic because
        // bindDynamic reads the comments from the dynamic itself.
        for (DynamicAndReplyModel reply : detail.getReplies()) {
            reply.parseData();
        }
        detail.getDynamic().setReplies(detail.getReplies());

        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        DynamicDetailAdapter adapter = new DynamicDetailAdapter(activity, null);
        list.setAdapter(adapter);
        adapter.bindDynamic(detail.getDynamic(), 1);
        final List<Object[]> asked = new ArrayList<Object[]>();
        // The listener records all five arguments and returns true for each press.
        adapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<DynamicDetailAdapter.DetailItem>() {
            @Override
            public boolean deleteItem(int position, int subPosition, DynamicDetailAdapter.DetailItem item, int viewType, int action) {
                asked.add(new Object[]{position, subPosition, item, viewType, action});
                return true;
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);

        // The content rows fill positions 0 to count - 1 and the comment title sits at count, so
        // count + 1 is the first comment.
        int row = adapter.getContentItemCount() + 1;
        DynamicDetailAdapter.CommentListHolder holder = (DynamicDetailAdapter.CommentListHolder) list.findViewHolderForAdapterPosition(row);
        holder.itemView.performLongClick();
        // The first child of replyLayout is the nested reply "楼中楼".
        holder.replyLayout.getChildAt(0).performLongClick();

        assertEquals(2, asked.size());
        // The comment itself reports view type 5, sub-position 0 and action 1.
        assertEquals("[" + row + ", 0, 5, 1]", "[" + asked.get(0)[0] + ", " + asked.get(0)[1] + ", " + asked.get(0)[3] + ", " + asked.get(0)[4] + "]");
        // The nested reply shares the comment's position and reports view type 6.
        assertEquals("[" + row + ", 0, 6, 1]", "[" + asked.get(1)[0] + ", " + asked.get(1)[1] + ", " + asked.get(1)[3] + ", " + asked.get(1)[4] + "]");
        // The reply's press passes the comment row's DetailItem, not a separate item for the
        // reply.
        assertSame(adapter.getItem(row), asked.get(1)[2]);
        assertEquals("评论", ((TextView) holder.content).getText().toString());
    }
}
