package com.calbedor.community.activity.dynamic;

import android.content.Intent;

import com.calbedor.community.R;
import com.calbedor.community.adapter.ReplyDetailAdapter;
import com.calbedor.community.adapter.ReplyDetailAdapter.ReplyDetailItem;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicReplyDetailModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The reply thread ("floor") opened from a comment as the detail page opens it: the comment and its
 * replies from the backend, and a reply sent into the thread.
 */
public class ReplyDetailActivityTest extends DynamicScreenTestCase {

    static String shown(ReplyDetailActivity activity, int type) {
        StringBuilder texts = new StringBuilder();
        for (ReplyDetailItem item : ((ReplyDetailAdapter) activity.recyclerView.getAdapter()).getItems()) {
            if (item.type == type) {
                texts.append(item.content.getContent()).append('|');
            }
        }
        return texts.toString();
    }

    @Test
    public void showsTheCommentWithItsRepliesAndRepliesInTheThread() {
        UserInfoModel author = login();
        final long id = publish(author, 2, "求推荐机油");
        DynamicAndReplyModel comment = reply(author, id, 0, "全合成就行");
        reply(author, id, comment.getId(), "5W-30");
        final UserInfoModel reader = login();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyDetailActivity.class);
        intent.putExtra("dynamic_id", id);
        intent.putExtra("extra_dynamic_reply", comment.getId());
        intent.putExtra("circle_id", 2);
        final ReplyDetailActivity activity = Robolectric.buildActivity(ReplyDetailActivity.class, intent).setup().get();
        until(() -> shown(activity, ReplyDetailItem.TYPE_COMMENT).length() > 0);
        assertEquals("全合成就行|", shown(activity, ReplyDetailItem.TYPE_USER_INFO));
        assertEquals("5W-30|", shown(activity, ReplyDetailItem.TYPE_COMMENT));

        activity.sendBoard.getEditText().setText("同意楼上");
        activity.findViewById(R.id.reply_keyboard_btn_send).performClick();
        until(() -> shown(activity, ReplyDetailItem.TYPE_COMMENT).endsWith("同意楼上|"));

        DynamicReplyDetailModel thread = ok(cb -> DynamicDomain.getInstance().getReplyDetail(id, comment.getId(), 1, 20, cb));
        assertEquals(2, thread.getComments().getComments().size());
        assertEquals(reader.getUid(), thread.getComments().getComments().get(1).getuId());
    }
}
