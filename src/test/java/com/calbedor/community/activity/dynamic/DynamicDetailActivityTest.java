/*
 * Exercises the dynamic detail screen against a backend through the helpers of
 * DynamicScreenTestCase. Most tests publish a dynamic in circle 2 as one account, then sign in as
 * another and open the detail. They find rows in the adapter's item list with row, lay the list
 * out with shown to reach a row's views, and tap them. Results are checked both in the adapter's
 * models and by reading the dynamic back through DynamicDomain. Sessions are swapped with login
 * and moderator between steps, so the account signed in when a screen loads or a request is sent
 * decides what the screen shows and offers.
 */
package com.calbedor.community.activity.dynamic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calbedor.community.R;
import com.calbedor.community.adapter.DynamicDetailAdapter.DetailItem;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.api.UserApi;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.emojilibrary.emoji.Emojicon;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicLikeModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRoleModel;
import com.calbedor.community.model.model.VoteGroupModel;
import com.calbedor.community.presenter.profile.MessageCountPresenter;
import com.calbedor.videoplayer.VideoPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dynamic detail page opened from a dynamic's id as the lists open it (and from a tap on its
 * circle's list): its content and comments from the backend, a like, a comment sent through the
 * publish service (with an emoji and photos from the reply board), the moderator's top and delete,
 * and a comment on a dynamic deleted meanwhile.
 */
public class DynamicDetailActivityTest extends DynamicScreenTestCase {
    /**
     * Holds the PNG files written for the photo test; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static DynamicDetailActivity open(long dynamicId) {
        return opened(dynamicId).get();
    }

    /**
     * Opens the detail the way the lists do, with the dynamic's id and circle 2, and hands
     * filledTwice the screen's adapter. The controller is returned so a test can drive the
     * lifecycle itself, as the draft tests do.
     */
    static ActivityController<DynamicDetailActivity> opened(long dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class);
        intent.putExtra("dynamic_id", dynamicId);
        intent.putExtra("circle_id", 2);
        return filledTwice(DynamicDetailActivity.class, intent, screen -> screen.adapter);
    }

    /** The detail as a tap on the dynamic's text in its circle's list (用车养车) opens it. */
    static DynamicDetailActivity fromCircleRow(long dynamicId) {
        // The circle list is opened first, and the test waits for more than one row before taking
        // position 0 as the dynamic to open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDynamicsActivity.class).putExtra("circle_id", 2);
        CircleDynamicsActivity circle = Robolectric.buildActivity(CircleDynamicsActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) circle.findViewById(R.id.common_single_recycler_view);
        until(() -> list.getAdapter().getItemCount() > 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        View text = row.findViewById(R.id.home_dynamic_item_content);
        // The tap is sent as raw touch events 5 px inside the content view's corner, so it goes
        // through the row's own touch handling rather than performClick. Idling afterwards runs
        // anything that handling posted.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, text.getLeft() + 5, text.getTop() + 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(circle).getNextStartedActivity();
        // The opened intent must carry this dynamic's id, which proves that position 0 is the
        // dynamic just published.
        assertEquals(dynamicId, opened.getLongExtra("dynamic_id", 0));
        return filledTwice(DynamicDetailActivity.class, opened, detail -> detail.adapter).get();
    }

    /**
     * Returns the index of the first item with the given view type and, when text is given, the
     * matching shown text. It returns -1 if there is no such item, and a null text matches on type
     * alone.
     */
    static int row(DynamicDetailActivity activity, int viewType, String text) {
        for (int i = 0; i < activity.adapter.getItems().size(); i++) {
            DetailItem item = activity.adapter.getItems().get(i);
            // A reply row shows its reply's content and a content row shows its description. Items
            // with neither count as showing null, which only a null text matches.
            String shown = item.reply != null ? item.reply.getContent() : item.content != null ? item.content.getDes() : null;
            if (item.viewType == viewType && (text == null || text.equals(shown))) {
                return i;
            }
        }
        return -1;
    }

    /** The row at a position as the list lays it out. */
    static View shown(DynamicDetailActivity activity, int position) {
        // The list is laid out 480 by 4000 before scrolling, so the target row has a view holder
        // once the scroll settles on the idle main looper.
        RecyclerView list = activity.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The circle's moderator logged in as the app does it, with the roles fetched after the login. */
    static void moderator() {
        // Signs in with the number these tests use for circle 2's moderator. The roles are fetched
        // separately and saved into the session, so screens opened afterwards see the moderator's
        // rights.
        final UserInfoModel user = login("13800000002");
        NetModel<List<UserRoleModel>> roles = ok(cb -> UserApi.getInstance().getUserRoles(String.valueOf(user.getUid()), cb));
        user.setUserRole(roles.getResult());
        UserSession.getInstance().saveUserInfo(user);
    }

    static void send(DynamicDetailActivity activity, String text) {
        // The text goes straight into the board's editor and the send button is clicked. Sending
        // is asynchronous, so callers wait for the reply row to appear.
        activity.replyBoard.getEditText().setText(text);
        activity.findViewById(R.id.reply_keyboard_btn_send).performClick();
    }

    @Test
    public void showsContentAndCommentsAndLikesAComment() {
        UserInfoModel author = login();
        long id = publish(author, 2, "新车提了");
        reply(author, id, 0, "先自己坐一排");
        final UserInfoModel reader = login();

        // The author's reply is the dynamic's only comment, so it follows the text row and its
        // index must be above 0.
        final DynamicDetailActivity activity = open(id);
        assertTrue(row(activity, DetailItem.TYPE_TEXT, "新车提了") >= 0);
        final int comment = row(activity, DetailItem.TYPE_REPLY, "先自己坐一排");
        assertTrue(comment > 0);

        // The comment's like count, clicked as the list shows it.
        View likeCount = shown(activity, comment).findViewById(R.id.home_dynamic_item_like_count);
        likeCount.performClick();
        // The like is confirmed first in the adapter's model, then on the server, where the first
        // reply must count exactly one like.
        until(() -> activity.adapter.getItems().get(comment).reply.isLike());

        DynamicDetailModel detail = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, id, reader.getUid(), false, cb));
        assertEquals(1, detail.getReplies().get(0).getLikeCount());

        // A long press on the count offers oppose, which drops the like.
        shown(activity, comment).findViewById(R.id.home_dynamic_item_like_count).performLongClick();
        // The long press's popup is reached through the application shadow, which keeps the latest
        // popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_oppose).performClick();
        until(() -> activity.adapter.getItems().get(comment).reply.isOppose());
        assertFalse(activity.adapter.getItems().get(comment).reply.isLike());
    }

    @Test
    public void likesTheDynamicAndOpposesItFromTheButtonShownByALongPress() {
        UserInfoModel author = login();
        final long id = publish(author, 2, "刚换的轮毂");
        final UserInfoModel reader = login();
        final DynamicDetailActivity activity = open(id);
        // The like buttons row has no text, so it is found by type alone.
        final int buttons = row(activity, DetailItem.TYPE_LIKE_BUTTONS, null);

        shown(activity, buttons).findViewById(R.id.dynamic_detail_like_btn).performClick();
        until(() -> activity.adapter.getDynamic().isLike());
        // After the like, the count is 1 and the first liker is the reader, not the author.
        assertEquals(1, activity.adapter.getDynamic().getLikeCount());
        assertEquals(reader.getUid(), activity.adapter.getDynamic().getLikeList().get(0).getuId());

        // The row is looked up again before each gesture so its views belong to the current
        // binding. The oppose button must be shown only after the long press.
        View row = shown(activity, buttons);
        row.findViewById(R.id.dynamic_detail_like_btn).performLongClick();
        assertTrue(row.findViewById(R.id.dynamic_detail_oppose_btn).isShown());
        row.findViewById(R.id.dynamic_detail_oppose_btn).performClick();
        until(() -> activity.adapter.getDynamic().isOppose());
        assertFalse(activity.adapter.getDynamic().isLike());
        // Opposing must drop the like and bring the count back to 0. The state read back through
        // getDynamicLikes must show the oppose for the reader.
        assertEquals(0, activity.adapter.getDynamic().getLikeCount());
        List<DynamicLikeModel> states = ok(cb -> DynamicDomain.getInstance().getDynamicLikes(id, "0,", reader.getUid(), cb));
        assertTrue(states.get(0).isOppose());

        // A second oppose withdraws it, the like given before still standing on the server.
        row = shown(activity, buttons);
        row.findViewById(R.id.dynamic_detail_like_btn).performLongClick();
        row.findViewById(R.id.dynamic_detail_oppose_btn).performClick();
        until(() -> !activity.adapter.getDynamic().isOppose());
    }

    @Test
    public void votesForAnOptionOfThePoll() {
        // The poll's two options go in as vote_json, and the second one is tapped.
        final long id = publish(login(), 2, "选哪个颜色", "vote_json", "[\"白\",\"黑\"]");
        login();
        final DynamicDetailActivity activity = open(id);
        final int vote = row(activity, DetailItem.TYPE_VOTE, null);
        ViewGroup options = (ViewGroup) shown(activity, vote).findViewById(R.id.dynamic_detail_vote_items);
        options.getChildAt(1).performClick();
        final VoteGroupModel group = (VoteGroupModel) activity.adapter.getItems().get(vote).content.getAttr();
        // Voting on option 1 marks it voted with one user, while option 0 stays at zero.
        until(() -> group.getVoteItemList().get(1).isHasVoted());
        assertEquals(1, group.getVoteItemList().get(1).getVoteUserCount());
        assertEquals(0, group.getVoteItemList().get(0).getVoteUserCount());
    }

    @Test
    public void newestAndOldestCommentsAreToggledAndLaterPagesLoadOnScroll() {
        UserInfoModel author = login();
        final long id = publish(author, 2, "评论很多");
        // 21 replies are more than the first page holds. The newest, number 21, comes first under
        // the comment title, and number 1 is not loaded yet.
        for (int i = 1; i <= 21; i++) {
            reply(author, id, 0, "第" + i + "条");
        }
        final DynamicDetailActivity activity = open(id);
        final int first = row(activity, DetailItem.TYPE_COMMENT_TITLE, null) + 1;
        assertEquals("第21条", activity.adapter.getItems().get(first).reply.getContent());
        assertEquals(-1, row(activity, DetailItem.TYPE_REPLY, "第1条"));

        // Scrolled to the end, the next page is appended.
        RecyclerView list = activity.recyclerView;
        // An exact 480 by 800 layout gives the list a real viewport, so the large scrollBy reaches
        // its end and brings in the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollBy(0, 100000);
        until(() -> row(activity, DetailItem.TYPE_REPLY, "第1条") > 0);

        // The sort flag switches to oldest first. The first comment row then holds reply 1, and
        // the flag's label changes with it.
        activity.commentTitleLayout.findViewById(R.id.commentSortFlag).performClick();
        until(() -> "第1条".equals(activity.adapter.getItems().get(first).reply.getContent()));
        assertEquals("最早", ((TextView) activity.commentTitleLayout.findViewById(R.id.commentSortFlag)).getText().toString());
    }

    @Test
    public void anUnsentCommentIsKeptAsADraftAndBackWhenTheEditorIsTouchedAgain() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final long id = publish(login(), 2, "草稿测试");
        login();
        ActivityController<DynamicDetailActivity> left = opened(id);
        left.get().replyBoard.getEditText().setText("写了一半");
        // Destroying the screen with text in the editor must keep that text as a draft. The
        // reopened screen starts empty, and the draft returns only when the editor is touched.
        left.pause().stop().destroy();

        final DynamicDetailActivity again = open(id);
        assertEquals("", again.replyBoard.getReplyText());
        again.replyBoard.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        until(() -> "写了一半".equals(again.replyBoard.getReplyText()));
    }

    @Test
    public void aSentCommentDoesNotComeBackAsADraft() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final long id = publish(login(), 2, "发完的评论");
        login();
        ActivityController<DynamicDetailActivity> left = opened(id);
        send(left.get(), "已经发出");
        until(() -> row(left.get(), DetailItem.TYPE_REPLY, "已经发出") >= 0);
        left.pause().stop().destroy();

        final DynamicDetailActivity again = open(id);
        again.replyBoard.getEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Nothing should arrive here, so there is no event to wait for; until runs out a
        // two-second clock before the editor is checked as still empty.
        final long end = System.currentTimeMillis() + 2000;
        until(() -> System.currentTimeMillis() > end);
        assertEquals("", again.replyBoard.getReplyText());
    }

    @Test
    public void sendsACommentThatTheBackendKeeps() {
        UserInfoModel author = login();
        final long id = publish(author, 2, "周末去哪儿自驾");
        final UserInfoModel reader = login();
        final DynamicDetailActivity activity = open(id);

        send(activity, "去海边");
        until(() -> row(activity, DetailItem.TYPE_REPLY, "去海边") >= 0);
        // A sent comment clears the editor, and the server's first reply holds the reader's text
        // under the reader's uid.
        assertEquals("", activity.replyBoard.getReplyText());

        DynamicDetailModel detail = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, id, reader.getUid(), false, cb));
        assertEquals("去海边", detail.getReplies().get(0).getContent());
        assertEquals(reader.getUid(), detail.getReplies().get(0).getuId());
    }

    @Test
    public void writesACommentWithAnEmojiAndPhotosFromTheBoardAndItsPreview() throws Exception {
        // Three 40 by 30 PNG files are written and registered with the media store so the chooser
        // has them to list.
        File[] photos = new File[3];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = folder.newFile(i + ".png");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photos[i]);
        }
        PhotoPickersTest.mediaStoreHolds(photos);
        // Read permission is granted so the chooser may query the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        final long id = publish(login(), 2, "晒晒新车");
        final UserInfoModel reader = login();
        final DynamicDetailActivity activity = open(id);

        activity.findViewById(R.id.reply_keyboard_btn_emoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) activity.findViewById(R.id.Emoji_GridView)).performItemClick(null, 0, 0);
        activity.replyBoard.getEditText().append("好看");

        // The board's add cell opens the chooser; its three photos come back to the board.
        activity.findViewById(R.id.reply_keyboard_btn_photo).performClick();
        ViewGroup board = (ViewGroup) activity.findViewById(R.id.reply_keyboard_board_photo);
        // The photo cells sit in a RecyclerView two levels down inside the board. Cell 0 is the
        // add cell that opens the chooser.
        RecyclerView cells = (RecyclerView) ((ViewGroup) board.getChildAt(0)).getChildAt(0);
        PhotoPickersTest.cell(cells, 0).performClick();
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        AhPhotoChooseActivity chooser = Robolectric.buildActivity(AhPhotoChooseActivity.class, PhotoPickersTest.delivered(choose)).setup().get();
        final RecyclerView grid = (RecyclerView) chooser.findViewById(R.id.photos);
        // The chooser's grid holds four items, and the photos are checked at positions 1 to 3.
        until(() -> grid.getAdapter().getItemCount() == 4);
        for (int i = 1; i <= 3; i++) {
            PhotoPickersTest.cell(grid, i).findViewById(R.id.check).performClick();
        }
        chooser.findViewById(R.id.complete).performClick();
        // The chooser's result is handed back to the detail screen by hand, after which the
        // board's counter reads 3/9.
        shadowOf(activity).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("3/9", ((TextView) board.getChildAt(1)).getText().toString());

        // The preview of a photo takes it out of the board.
        PhotoPickersTest.cell(cells, 0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        DynamicBigPhotoActivity viewer = Robolectric.buildActivity(DynamicBigPhotoActivity.class, PhotoPickersTest.delivered(preview)).setup().get();
        viewer.findViewById(R.id.dynamic_picture_del).performClick();
        // Deleting in the viewer needs the menu's confirm. After its back button the board's
        // counter must read 2/9.
        ShadowDialog.getLatestDialog().findViewById(R.id.dynamic_picture_menu_del).performClick();
        viewer.findViewById(R.id.dynamic_picture_back).performClick();
        assertEquals("2/9", ((TextView) board.getChildAt(1)).getText().toString());

        final String text = Emojicon.getAll().get(0).getEmoji() + "好看";
        activity.findViewById(R.id.reply_keyboard_btn_send).performClick();
        until(() -> row(activity, DetailItem.TYPE_REPLY, text) >= 0);
        DynamicDetailModel detail = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, id, reader.getUid(), false, cb));
        assertEquals(text, detail.getReplies().get(0).getContent());
        // The sent comment carries the emoji and text together with the two photos left on the
        // board.
        assertEquals(2, detail.getReplies().get(0).getImgs().size());
    }

    @Test
    public void theCirclesModeratorTopsAndUntopsADynamicOpenedFromTheCirclesList() {
        final long id = publish(login(), 2, "精华帖");
        moderator();
        final DynamicDetailActivity activity = fromCircleRow(id);

        // The toolbar's right view opens the menu, and for the moderator its top entry must be
        // shown.
        activity.getToolBar().getRightView().performClick();
        TextView top = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dynamic_detail_menu_top);
        assertTrue(top.isShown());
        assertEquals("置顶", top.getText().toString());
        top.performClick();
        // Topping needs the confirm dialog; the adapter then reports the dynamic as topped, with a
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_positive).performClick();
        until(() -> activity.adapter.isTop());
        assertEquals("置顶成功", toast());

        activity.getToolBar().getRightView().performClick();
        // The same menu view comes back with a label offering to untop, and untopping is checked
        // without a confirm click.
        assertEquals("取消置顶", top.getText().toString());
        top.performClick();
        until(() -> !activity.adapter.isTop());
    }

    @Test
    public void aReaderWhoTakesOverFromTheModeratorIsNotOfferedTopOrDeleteOnceTheCommentsReload() {
        final long id = publish(login(), 2, "换个账号");
        moderator();
        final DynamicDetailActivity activity = open(id);
        // The screen was loaded while the moderator was signed in. Toggling the sort reloads the
        // comments under the new login, and item 0 becoming a different object shows that the
        // reload happened.
        login();

        final Object shown = activity.adapter.getItems().get(0);
        activity.commentTitleLayout.findViewById(R.id.commentSortFlag).performClick();
        until(() -> activity.adapter.getItems().get(0) != shown);
        activity.getToolBar().getRightView().performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // After the reload the menu must hide top and delete for the reader.
        assertEquals(View.GONE, menu.findViewById(R.id.dynamic_detail_menu_top).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.dynamic_detail_menu_del).getVisibility());
    }

    @Test
    public void aReaderIsNotOfferedTopOrDeleteButSharesAndReports() {
        final long id = publish(login(), 2, "分享一下");
        login();
        // The report types are loaded into preferences before the screen opens, so the report
        // picker has options to offer.
        new MessageCountPresenter().loadReportTypes();
        until(() -> !PreferenceUtils.getString("report_type").isEmpty());
        final DynamicDetailActivity activity = open(id);

        activity.getToolBar().getRightView().performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, menu.findViewById(R.id.dynamic_detail_menu_top).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.dynamic_detail_menu_del).getVisibility());

        // The share SDK stand-in answers that the platform is not available.
        menu.findViewById(R.id.dynamic_detail_menu_share).performClick();
        // Choosing the weixin entry must end in the failure toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_share_weixin).performClick();
        until(() -> "分享失败".equals(toast()));

        activity.getToolBar().getRightView().performClick();
        // menu still refers to the dialog from the first tap, which the toolbar shows again.
        menu.findViewById(R.id.dynamic_detail_menu_report).performClick();
        // Submitting the picker without choosing anything sends the report and shows the thanks
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.option_picker_submit).performClick();
        until(() -> "举报成功，感谢您的支持".equals(toast()));
    }

    @Test
    public void theCirclesModeratorDeletesADynamicFromTheMenu() {
        final UserInfoModel author = login();
        final long id = publish(author, 2, "违规广告");
        moderator();
        final DynamicDetailActivity activity = open(id);

        activity.getToolBar().getRightView().performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dynamic_detail_menu_del).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.dynamic_detail_menu_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_positive).performClick();
        // After the confirmed delete the screen finishes with RESULT_OK, and the server marks the
        // dynamic deleted when it is read as its author.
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
        // The author deletes the dynamic on the server after the reader's screen has loaded it, so
        // the screen still offers a reply.
        ok(cb -> DynamicDomain.getInstance().deleteDynamic(id, author.getUc_ticket(), cb));

        send(activity, "还在吗");
        until(() -> "该动态已被删除，无法回复".equals(toast()));
        // The server's message appears as a toast, and no row is added for the refused comment.
        assertEquals(-1, row(activity, DetailItem.TYPE_REPLY, "还在吗"));
    }

    @Test
    public void playsTheVideoWithItsTimesFromTheStartInAnyZoneAndADragBackStopsAtTheStart() {
        // The content has a text block of type 0 and a video block of type 4, whose attr gives the
        // video's address. The dynamic's own text is left empty.
        String content = "[{\"type\":0,\"des\":\"试驾视频\"},{\"type\":4,\"url\":\"http://img.cdn.example/v_w320_h180.jpg\","
                + "\"attr\":{\"v_src\":\"http://vod.example/drive.mp4\"}}]";
        final long id = publish(login(), 2, "", "content_json", content);
        login();
        DynamicDetailActivity activity = open(id);
        // Tapping the video's cover starts the player, and that intent is reused to build it.
        shown(activity, row(activity, DetailItem.TYPE_VIDEO, null)).findViewById(R.id.dynamic_video_photo).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();

        // A device set to a zone half an hour off the hour.
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30. A duration formatted as a time of day in that zone would come
        // out half an hour off, so the expected times hold only if they are counted from zero.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, opened).setup().get();
            VideoView video = (VideoView) player.findViewById(com.calbedor.videoplayer.R.id.videoview);
            // 200000 ms is 200 s, which is 3 min 20 s, shown as 03:20.
            shadowOf(video).setDuration(200000);
            // The prepared callback is invoked by hand so the player reads the duration set on the
            // shadow.
            shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
            assertEquals("03:20", ((TextView) player.findViewById(com.calbedor.videoplayer.R.id.total_time)).getText().toString());

            // A drag to the left from the start seeks back no further than the start.
            for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
                video.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], 300, 0));
            }
            // The drag runs from x=400 to x=100, 300 px to the left at y=300. Starting at 0, the
            // seek must stay at 0 and the play time must read 00:00.
            assertEquals(0, video.getCurrentPosition());
            assertEquals("00:00", ((TextView) player.findViewById(com.calbedor.videoplayer.R.id.play_time)).getText().toString());

            // A tap hides the controls, and they stay hidden when the auto-hide comes due.
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                video.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 200, 300, 0));
            }
            // Idling 6 seconds runs any auto-hide that is due; the top bar must stay GONE rather
            // than being toggled back into view.
            shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
            assertEquals(View.GONE, player.findViewById(com.calbedor.videoplayer.R.id.top_layout).getVisibility());
            player.finish();
        } finally {
            // Restoring the zone in finally keeps later tests in this JVM on the original default,
            // whatever the asserts did.
            TimeZone.setDefault(zone);
        }
    }
}
