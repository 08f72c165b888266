/*
 * Drives ReplyDetailActivity in Robolectric against a backend the tests fill themselves. Each test
 * logs in, publishes a post, adds a comment and perhaps a reply, logs in again as a reader and
 * opens the thread with the extras the detail page uses. It then clicks rows, menus and the reply
 * board, and polls with until until the asynchronous result shows in the adapter's items, in a
 * model's flags or in a toast. shown and row read the adapter's item list, and choose clicks a
 * menu entry by its text. Two tests finish by fetching the thread from DynamicDomain to check what
 * the server stored.
 */
package com.calbedor.community.activity.dynamic;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.calbedor.community.R;
import com.calbedor.community.adapter.ReplyDetailAdapter;
import com.calbedor.community.adapter.ReplyDetailAdapter.ReplyDetailItem;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.common.emojilibrary.emoji.Emojicon;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicReplyDetailModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.presenter.profile.MessageCountPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reply thread ("floor") opened from a comment as the detail page opens it: the comment and its
 * replies from the backend, and a reply with an emoji sent into the thread.
 */
public class ReplyDetailActivityTest extends DynamicScreenTestCase {

    /**
     * Joins the content of every item of the given type, in list order, each followed by '|', so a
     * test compares the whole sequence as one string. Two replies "5W-30" and "ok" give
     * "5W-30|ok|". No item of that type gives "".
     */
    static String shown(ReplyDetailActivity activity, int type) {
        StringBuilder texts = new StringBuilder();
        for (ReplyDetailItem item : ((ReplyDetailAdapter) activity.recyclerView.getAdapter()).getItems()) {
            if (item.type == type) {
                texts.append(item.content.getContent()).append('|');
            }
        }
        return texts.toString();
    }

    /**
     * The comment id goes under "extra_dynamic_reply". The circle is 2, the same number the tests
     * pass to publish. The lambda hands filledTwice the screen's adapter.
     */
    static ReplyDetailActivity open(long dynamicId, long commentId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyDetailActivity.class);
        intent.putExtra("dynamic_id", dynamicId);
        intent.putExtra("extra_dynamic_reply", commentId);
        intent.putExtra("circle_id", 2);
        return filledTwice(ReplyDetailActivity.class, intent, screen -> (ReplyDetailAdapter) screen.recyclerView.getAdapter()).get();
    }

    /** The first row of a type as the list lays it out. */
    static View row(ReplyDetailActivity activity, int type) {
        // The scan below has no bound, so a type with no item ends in IndexOutOfBoundsException
        // rather than a null.
        List<ReplyDetailItem> items = ((ReplyDetailAdapter) activity.recyclerView.getAdapter()).getItems();
        int position = 0;
        while (items.get(position).type != type) {
            position++;
        }
        // The RecyclerView only creates view holders once it is measured and laid out. The 4000 px
        // height leaves room for every row of these short threads. Idling the main looper runs
        // posted layout work. findViewHolderForAdapterPosition returns null for a row that was not
        // laid out, and reading itemView from that null fails.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the entry of the latest menu dialog that shows this text. */
    static void choose(String text) {
        ArrayList<View> found = new ArrayList<View>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case. The
        // click goes to the first match in tree order and fails if there is none.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void likesAndOpposesTheCommentAndRepliesToOneOfItsReplies() {
        // The comment passes 0 as the parent. The answer is written by a second account under the
        // comment's id, and a third account then opens the thread.
        UserInfoModel author = login();
        final long id = publish(author, 2, "冬天胎压多少");
        DynamicAndReplyModel comment = reply(author, id, 0, "2.5左右");
        DynamicAndReplyModel answer = reply(login(), id, comment.getId(), "我打2.4");
        login();
        final ReplyDetailActivity activity = open(id, comment.getId());
        // Item 0 holds the comment that heads the thread. The test keeps this same object and
        // polls its like and oppose flags as the requests finish.
        final DynamicAndReplyModel shown = ((ReplyDetailAdapter) activity.recyclerView.getAdapter()).getItems().get(0).content;

        row(activity, ReplyDetailItem.TYPE_COMMENT_HEAD).findViewById(R.id.reply_detail_item_like_count).performClick();
        until(shown::isLike);
        // The comment is new, so one like makes the count 1.
        assertEquals(1, shown.getLikeCount());
        // A long press opens the popup with the oppose button. Opposing clears the like, so the
        // two states exclude each other.
        row(activity, ReplyDetailItem.TYPE_COMMENT_HEAD).findViewById(R.id.reply_detail_item_like_count).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_oppose).performClick();
        until(shown::isOppose);
        assertFalse(shown.isLike());

        // Tapping a reply answers its writer.
        row(activity, ReplyDetailItem.TYPE_COMMENT).findViewById(R.id.dynamic_item_reply_content).performClick();
        // The draft kept for that reply is looked up first; there is none, so the editor is emptied.
        activity.sendBoard.getEditText().setText("…");
        // The editor is set to "…" first, so an empty reply text proves it was cleared, not merely
        // never filled.
        until(() -> activity.sendBoard.getReplyText().isEmpty());
        activity.sendBoard.getEditText().setText("谢谢");
        activity.findViewById(R.id.reply_keyboard_btn_send).performClick();
        // A new reply is appended, so it is the last TYPE_COMMENT item.
        until(() -> shown(activity, ReplyDetailItem.TYPE_COMMENT).endsWith("谢谢|"));
        DynamicReplyDetailModel thread = ok(cb -> DynamicDomain.getInstance().getReplyDetail(id, comment.getId(), 1, 20, cb));
        // Index 1 is the reply just sent. Its parent is the answer, not the comment, which shows
        // that tapping a reply addresses its writer.
        assertEquals(answer.getId(), thread.getComments().getComments().get(1).getPid());
    }

    @Test
    public void theCommentsMenuFollowsAndUnfollowsItsWriterSharesAndReports() {
        UserInfoModel author = login();
        final long id = publish(author, 2, "新手上路");
        final DynamicAndReplyModel comment = reply(author, id, 0, "多练倒车");
        login();
        // The report types are fetched and stored under "report_type" before the screen opens, so
        // they are in place when the report picker is submitted.
        new MessageCountPresenter().loadReportTypes();
        until(() -> !PreferenceUtils.getString("report_type").isEmpty());
        final ReplyDetailActivity activity = open(id, comment.getId());
        // The follow, share and report entries all hang off the menu button on the comment's user
        // row.
        View menu = row(activity, ReplyDetailItem.TYPE_USER_INFO).findViewById(R.id.home_dynamic_item_menu);

        menu.performClick();
        // choose matches by containment. This works because the first menu shows "关注" and no
        // "取消关注" yet.
        choose("关注");
        until(() -> "关注成功".equals(toast()));
        menu.performClick();
        choose("取消关注");
        until(() -> "取消关注成功".equals(toast()));

        menu.performClick();
        choose("分享");
        // Sharing to QQ cannot succeed in Robolectric, so the failure toast marks the end of the
        // share flow.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_share_qq).performClick();
        until(() -> "分享失败".equals(toast()));

        menu.performClick();
        choose("举报");
        ShadowDialog.getLatestDialog().findViewById(R.id.option_picker_submit).performClick();
        until(() -> "举报成功，感谢您的支持".equals(toast()));

        // The toolbar's report entry reports the whole thread.
        ShadowToast.reset();
        // The toasts were reset just before this, so the until below cannot be met by the
        // identical report toast from the comment's menu.
        activity.getToolBar().getRightView().performClick();
        choose("举报");
        ShadowDialog.getLatestDialog().findViewById(R.id.option_picker_submit).performClick();
        until(() -> "举报成功，感谢您的支持".equals(toast()));
    }

    @Test
    public void showsTheCommentWithItsRepliesAndRepliesInTheThread() {
        UserInfoModel author = login();
        final long id = publish(author, 2, "求推荐机油");
        DynamicAndReplyModel comment = reply(author, id, 0, "全合成就行");
        reply(author, id, comment.getId(), "5W-30");
        final UserInfoModel reader = login();

        final ReplyDetailActivity activity = open(id, comment.getId());
        // The TYPE_USER_INFO item carries the comment itself and the TYPE_COMMENT items carry its
        // replies.
        assertEquals("全合成就行|", shown(activity, ReplyDetailItem.TYPE_USER_INFO));
        assertEquals("5W-30|", shown(activity, ReplyDetailItem.TYPE_COMMENT));

        // The reply board's emoji button opens the emoji grid; a tap on an emoji writes it.
        activity.findViewById(R.id.reply_keyboard_btn_emoji).performClick();
        // Idling lets the emoji panel appear before its grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) activity.findViewById(R.id.Emoji_GridView)).performItemClick(null, 0, 0);
        // The text is appended after the emoji, so the emoji comes first.
        activity.sendBoard.getEditText().append("同意楼上");
        activity.findViewById(R.id.reply_keyboard_btn_send).performClick();
        // Grid position 0 writes the first emoji of Emojicon.getAll(), so the expected reply is
        // that emoji followed by the text.
        final String text = Emojicon.getAll().get(0).getEmoji() + "同意楼上";
        until(() -> shown(activity, ReplyDetailItem.TYPE_COMMENT).endsWith(text + "|"));

        DynamicReplyDetailModel thread = ok(cb -> DynamicDomain.getInstance().getReplyDetail(id, comment.getId(), 1, 20, cb));
        // The two replies are the author's "5W-30" and, at index 1, the reader's new one.
        assertEquals(2, thread.getComments().getComments().size());
        assertEquals(reader.getUid(), thread.getComments().getComments().get(1).getuId());
    }
}
