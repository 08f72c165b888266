package com.calbedor.community.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.adapter.DynamicDetailAdapter.DetailItem;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dynamic detail page opened from a dynamic's id as the lists open it: its content and
 * comments from the backend, a like, a comment sent through the publish service, the moderator's
 * delete, and a comment on a dynamic deleted meanwhile.
 */
public class DynamicDetailActivityTest extends DynamicScreenTestCase {

    static DynamicDetailActivity open(long dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", dynamicId);
        intent.putExtra("circle_id", 2);
        final DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        until(() -> activity.adapter.getDynamic() != null);
        return activity;
    }

    static int row(DynamicDetailActivity activity, int viewType, String text) {
        for (int i = 0; i < activity.adapter.getItems().size(); i++) {
            DetailItem item = activity.adapter.getItems().get(i);
            String shown = item.reply != null ? item.reply.getContent() : item.content != null ? item.content.getDes() : null;
            if (item.viewType == viewType && (text == null || text.equals(shown))) {
                return i;
            }
        }
        return -1;
    }

    static void send(DynamicDetailActivity activity, String text) {
        activity.replyBoard.getEditText().setText(text);
        activity.findViewById(R.id.reply_keyboard_btn_send).performClick();
    }

    @Test
    public void showsContentAndCommentsAndLikesAComment() {
        UserInfoModel author = login();
        long id = publish(author, 2, "新车提了");
        reply(author, id, 0, "先自己坐一排");
        final UserInfoModel reader = login();

        final DynamicDetailActivity activity = open(id);
        assertTrue(row(activity, DetailItem.TYPE_TEXT, "新车提了") >= 0);
        final int comment = row(activity, DetailItem.TYPE_REPLY, "先自己坐一排");
        assertTrue(comment > 0);

        // The comment's like count, clicked as the list shows it.
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        list.scrollToPosition(comment);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(comment).itemView.findViewById(R.id.home_dynamic_item_like_count).performClick();
        until(() -> activity.adapter.getItems().get(comment).reply.isLike());

        DynamicDetailModel detail = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, id, reader.getUid(), false, cb));
        assertEquals(1, detail.getReplies().get(0).getLikeCount());
    }

    @Test
    public void sendsACommentThatTheBackendKeeps() {
        UserInfoModel author = login();
        final long id = publish(author, 2, "周末去哪儿自驾");
        final UserInfoModel reader = login();
        final DynamicDetailActivity activity = open(id);

        send(activity, "去海边");
        until(() -> row(activity, DetailItem.TYPE_REPLY, "去海边") >= 0);
        assertEquals("", activity.replyBoard.getReplyText());

        DynamicDetailModel detail = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, id, reader.getUid(), false, cb));
        assertEquals("去海边", detail.getReplies().get(0).getContent());
        assertEquals(reader.getUid(), detail.getReplies().get(0).getuId());
    }

    @Test
    public void theCirclesModeratorDeletesADynamicFromTheMenu() {
        final UserInfoModel author = login();
        final long id = publish(author, 2, "违规广告");
        login("13800000002");
        final DynamicDetailActivity activity = open(id);

        activity.getToolBar().getRightView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dynamic_detail_menu_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_positive).performClick();
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DynamicDetailModel detail = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, id, author.getUid(), false, cb));
        assertTrue(detail.getDynamic().isDel());
    }

    @Test
    public void aCommentOnADeletedDynamicShowsTheServersMessage() {
        final UserInfoModel author = login();
        final long id = publish(author, 2, "马上删除");
        login();
        final DynamicDetailActivity activity = open(id);
        ok(cb -> DynamicDomain.getInstance().deleteDynamic(id, author.getUc_ticket(), cb));

        send(activity, "还在吗");
        until(() -> ShadowToast.getLatestToast() != null
                && "该动态已被删除，无法回复".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        assertEquals(-1, row(activity, DetailItem.TYPE_REPLY, "还在吗"));
    }
}
