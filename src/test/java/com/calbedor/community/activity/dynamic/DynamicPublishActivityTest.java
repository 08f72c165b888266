/*
 * Publishes dynamics and posts end to end against the backend that BackendTestCase sets up.
 * DynamicPublishActivity is opened by its inner-launch link and PostsPublishActivity by an
 * explicit intent. Vote options go through VoteActivity and VoteInputActivity, photos are handed
 * back as the chooser would return them, and a location fix is placed in the LocationManager
 * shadow. voteRow, enterVote and typeOption drive the vote panels. publishedFrom taps publish,
 * waits for the detail page to start, and fetches the stored dynamic by its id so the test checks
 * what the backend kept, not what the screen shows. Each result is fed back with the exact intent
 * that was started for result.
 */
package com.calbedor.community.activity.dynamic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.activity.posts.PostsPublishActivity;
import com.calbedor.community.activity.posts.VoteActivity;
import com.calbedor.community.activity.posts.VoteInputActivity;
import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicDetailModel;
import com.calbedor.community.model.model.DynamicModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.VoteGroupModel;
import com.calbedor.community.model.model.VoteModel;
import com.calbedor.community.service.publish.PostPublishService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a dynamic from the publish page the circle's post button opens (its deep link): text
 * with a photo handed back by the photo chooser, then the new dynamic's detail page opens; and a
 * post with a photo and a vote from the post page the same button opens.
 */
public class DynamicPublishActivityTest extends DynamicScreenTestCase {
    /**
     * Gives each test a fresh directory that is deleted afterwards; chosenPhoto and its image file
     * live there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The row of the vote panel's list at a position, laid out. */
    static View voteRow(Activity activity, int position) {
        // Measuring and laying out forces view holders to exist. Otherwise
        // findViewHolderForAdapterPosition returns null and the itemView access throws.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.vote_layout_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a vote row and hands back the text the vote input page returns for it. */
    static void enterVote(DynamicPublishActivity activity, View row, String text) {
        row.performClick();
        // The input page is never built here. The test answers for it with a result that echoes
        // the request's "position" extra, so the panel writes the text into the row that was
        // tapped.
        Intent input = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VoteInputActivity.class.getName(), input.getComponent().getClassName());
        shadowOf(activity).receiveResult(input, Activity.RESULT_OK, new Intent()
                .putExtra("position", input.getIntExtra("position", -1)).putExtra("vote_content", text));
    }

    /** A photo as the photo chooser hands it back. */
    ArrayList<Image> chosenPhoto() throws IOException {
        // A real 40x30 PNG is written to disk so the publish flow has an actual image file to read
        // and upload.
        File photo = folder.newFile("car.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<Image> chosen = new ArrayList<Image>();
        chosen.add(new Image(photo.getPath(), "file"));
        return chosen;
    }

    /**
     * Returns the dynamic the backend stored after the toolbar's right view publishes it.
     */
    static DynamicModel publishedFrom(ToolBarActivity activity, UserInfoModel me) {
        final ShadowActivity screen = shadowOf(activity);
        activity.getToolBar().getRightView().performClick();
        // peekNextStartedActivity does not consume the start, so polling it is harmless. Only once
        // the next start is the detail page is it taken off the queue with getNextStartedActivity.
        until(() -> DynamicDetailActivity.class.getName().equals(
                screen.peekNextStartedActivity() == null ? null : screen.peekNextStartedActivity().getComponent().getClassName()));
        // The new dynamic's id comes from the detail intent's extra; 0 is returned only if the
        // extra is absent.
        long id = screen.getNextStartedActivity().getLongExtra("dynamic_id", 0);
        return ok((Answer<DynamicDetailModel> cb) -> DynamicDomain.getInstance().getDynamicDetail(1, id, me.getUid(), false, cb)).getDynamic();
    }

    @Test
    public void publishesAQuestionWithTheOptionsOfTheVotePanel() {
        final UserInfoModel me = login();
        // The first argument of the link reappears as the published dynamic's type, asserted as 4
        // further down. The toolbar title is checked before anything is typed.
        Intent link = new Intent("com.calbedor.community.action_LAUNCH_INNER", DynamicPublishActivity.buildPublishUri(4, 2, "改装"));
        DynamicPublishActivity activity = Robolectric.buildActivity(DynamicPublishActivity.class, link).setup().get();
        assertEquals("提问", activity.getToolBar().getTitleView().getText().toString());
        ((EditText) activity.findViewById(R.id.dynamic_publish_content)).setText("冬季胎选哪个");

        enterVote(activity, voteRow(activity, 0), "米其林");
        enterVote(activity, voteRow(activity, 1), "马牌");
        enterVote(activity, voteRow(activity, 2), "倍耐力");
        // Deleting row 1 ("马牌") shifts "倍耐力" up into position 1. The next assertion and the
        // published vote, in the order "米其林", "倍耐力", depend on this.
        voteRow(activity, 1).findViewById(R.id.vote_item_delete).performClick();
        assertEquals("倍耐力", ((TextView) voteRow(activity, 1).findViewById(R.id.vote_item_content)).getText().toString());

        DynamicModel question = publishedFrom(activity, me);
        assertEquals(4, question.getType());
        // Content 0 is the text, so the vote group sits at index 1 as that content's attribute.
        VoteGroupModel vote = (VoteGroupModel) question.getContentList().get(1).getAttr();
        assertEquals("米其林", vote.getVoteItemList().get(0).getVoteContent());
        assertEquals("倍耐力", vote.getVoteItemList().get(1).getVoteContent());
    }

    @Test
    public void theVoteInputPageClearsTheSuggestionsWhenTheNewTextHasNone() {
        VoteActivity editor = Robolectric.buildActivity(VoteActivity.class).setup().get();
        voteRow(editor, 0).performClick();
        // The input page is built from the very intent the editor started, so it gets whatever
        // position extra the editor put there.
        VoteInputActivity page = Robolectric.buildActivity(VoteInputActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        EditText search = (EditText) page.findViewById(R.id.vote_content_search_edit);
        final BaseRecyclerAdapter<?, ?> suggestions = (BaseRecyclerAdapter<?, ?>)
                ((RecyclerView) page.findViewById(R.id.common_single_recycler_view)).getAdapter();

        // Suggestions load asynchronously. "本田" must yield exactly one suggestion equal to itself.
        // The longer "本田雅阁" must then empty the list rather than leave the earlier suggestion
        // showing.
        search.setText("本田");
        until(() -> suggestions.getItems().size() == 1);
        assertEquals("本田", suggestions.getItems().get(0));
        search.setText("本田雅阁");
        until(() -> suggestions.getItems().isEmpty());
    }

    /** Taps a row of the vote editor and confirms the text typed on the input page, which hides (stops) the editor meanwhile. */
    static void typeOption(ActivityController<VoteActivity> editor, int position, String text) {
        voteRow(editor.get(), position).performClick();
        Intent input = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        // The editor is paused and stopped while the input page is on top, and it is restarted
        // before the result arrives and resumed only after it. The result therefore reaches it
        // between start and resume, in the order a device uses.
        editor.pause().stop();
        VoteInputActivity page = Robolectric.buildActivity(VoteInputActivity.class, input).setup().get();
        ((EditText) page.findViewById(R.id.vote_content_search_edit)).setText(text);
        // The input page's confirm sets its result code and intent; both are read from its shadow
        // and passed to the editor.
        page.getToolBar().getRightView().performClick();
        editor.restart();
        shadowOf(editor.get()).receiveResult(input, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        editor.resume();
    }

    @Test
    public void publishesAPostWithTheOptionsOfTheVoteEditor() throws Exception {
        final UserInfoModel me = login();
        // Registers the binder of a created PostPublishService, so the posts page's bindService
        // connects to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(),
                PostPublishService.class), Robolectric.buildService(PostPublishService.class).create().get().onBind(null));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostsPublishActivity.class)
                .putExtra("circle_id", 2).putExtra("dynamic_tag", (Parcelable) new DynamicAndReplyModel.DynamicTag(2, "改装"));
        PostsPublishActivity posts = Robolectric.buildActivity(PostsPublishActivity.class, open).setup().get();
        final ShadowActivity screen = shadowOf(posts);
        RecyclerView cards = (RecyclerView) posts.findViewById(R.id.common_single_recycler_view);
        cards.measure(0, 0);
        cards.layout(0, 0, 480, 2000);
        ((EditText) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_text)).setText("机油选哪种好呢");

        posts.findViewById(R.id.posts_publish_btn_pic).performClick();
        Intent chooser = screen.getNextStartedActivityForResult().intent;
        // The posts page reads the chooser's result under "AddedImages", while the dynamic publish
        // page below reads "ChooseImages".
        screen.receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("AddedImages", chosenPhoto()));
        // Adding the photo is asynchronous. The test waits until the page's entity list has grown
        // to three before going on.
        until(() -> posts.getEntities().size() == 3);

        Thread.sleep(200); // the page drops a tap that comes within 200 ms of the last one
        posts.findViewById(R.id.posts_publish_btn_vote).performClick();
        Intent votes = screen.getNextStartedActivityForResult().intent;
        ActivityController<VoteActivity> editor = Robolectric.buildActivity(VoteActivity.class, votes).setup();
        // Rows 0, 1 and 2 are filled, then row 1 is typed again. The stored order becomes "原厂机油",
        // "矿物油", "半合成机油", as the three assertions below expect.
        typeOption(editor, 0, "原厂机油");
        typeOption(editor, 1, "全合成机油");
        typeOption(editor, 2, "半合成机油");
        typeOption(editor, 1, "矿物油");
        editor.get().getToolBar().getRightView().performClick();
        // The editor's result code is checked to be RESULT_OK before its result is handed to the
        // posts page.
        assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());
        screen.receiveResult(votes, shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());

        DynamicModel post = publishedFrom(posts, me);
        VoteGroupModel vote = (VoteGroupModel) post.getContentList().get(1).getAttr();
        assertEquals("原厂机油", vote.getVoteItemList().get(0).getVoteContent());
        assertEquals("矿物油", vote.getVoteItemList().get(1).getVoteContent());
        assertEquals("半合成机油", vote.getVoteItemList().get(2).getVoteContent());
    }

    @Test
    public void theVoteEditorStillAsksBeforeDroppingAnAddedOptionOnceItIsSavedUnchanged() {
        ActivityController<VoteActivity> editor = Robolectric.buildActivity(VoteActivity.class).setup();
        typeOption(editor, 2, "米其林");
        typeOption(editor, 2, "米其林");
        editor.get().getToolBar().getLeftView().performClick();
        assertFalse(editor.get().isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deletingTheVoteCardLeftAloneUnderTheTitleLetsAVoteBeAddedAgain() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(),
                PostPublishService.class), Robolectric.buildService(PostPublishService.class).create().get().onBind(null));
        // No dynamic_tag extra is given here, unlike the earlier posts test.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostsPublishActivity.class).putExtra("circle_id", 2);
        PostsPublishActivity posts = Robolectric.buildActivity(PostsPublishActivity.class, open).setup().get();
        final ShadowActivity screen = shadowOf(posts);
        View voteButton = posts.findViewById(R.id.posts_publish_btn_vote);
        // The vote editor is never built. A result with two options is returned directly for the
        // request the vote button started, and the button is disabled once the vote is present.
        voteButton.performClick();
        ArrayList<VoteModel> options = new ArrayList<VoteModel>();
        for (String text : new String[]{"原厂机油", "全合成机油"}) {
            VoteModel option = new VoteModel();
            option.setVoteContent(text);
            options.add(option);
        }
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_vote_list", options));
        assertFalse(voteButton.isEnabled());

        RecyclerView cards = (RecyclerView) posts.findViewById(R.id.common_single_recycler_view);
        cards.measure(0, 0);
        cards.layout(0, 0, 480, 2000);
        // Deleting card 2 posts work to the main looper. The looper is idled to run it, and the
        // list is laid out again so holders match the new entities.
        cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cards.layout(0, 0, 480, 2000);
        // After the first deletion the entity at index 1 has type 4. Deleting that card needs the
        // dialog's positive button, and afterwards a type 2 entity is at index 1 and the vote
        // button is enabled again.
        assertEquals(4, posts.getEntities().get(1).type);
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, posts.getEntities().get(1).type);
        assertTrue(voteButton.isEnabled());
    }

    @Test
    public void attachesTheFixTheLocationServiceHoldsAndEndsDictationOnTheServicesError() {
        // The fix's time is set to now, and the network provider is enabled and returns it as its
        // last known location.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        final UserInfoModel me = login();
        // The publish page reads that fix while it starts up, so the location shadow must be set
        // before this line.
        Intent link = new Intent("com.calbedor.community.action_LAUNCH_INNER", DynamicPublishActivity.buildPublishUri(0, 2, "改装"));
        final DynamicPublishActivity activity = Robolectric.buildActivity(DynamicPublishActivity.class, link).setup().get();

        // The device creates the wave's surface when the speech board shows it.
        SurfaceView wave = (SurfaceView) activity.findViewById(R.id.surfaceView);
        // The shadow's surface holder never reports a surface by itself. Calling surfaceCreated on
        // each registered callback is what lets the speech board draw its wave.
        for (SurfaceHolder.Callback callback : shadowOf(wave).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(shadowOf(wave).getFakeSurfaceHolder());
        }
        activity.findViewById(R.id.dynamic_multi_keyboard_btn_mic).performClick();
        // No speech recognition service is available, so tapping the mic ends in the error toast.
        // Afterwards the presenter must hold no vote.
        until(() -> toast().startsWith("语音识别服务不可用"));
        assertFalse(activity.presenter.hasVote());

        ((EditText) activity.findViewById(R.id.dynamic_publish_content)).setText("在浦东");
        DynamicModel published = publishedFrom(activity, me);
        // The stored coordinates must match the fix given to the location shadow within 1e-6.
        assertEquals(31.2, published.getLbsLat(), 1e-6);
        assertEquals(121.5, published.getLbsLon(), 1e-6);
    }

    @Test
    public void publishesTextWithAChosenPhotoInTheCircleItWasOpenedFor() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final UserInfoModel me = login();
        Intent link = new Intent("com.calbedor.community.action_LAUNCH_INNER", DynamicPublishActivity.buildPublishUri(0, 2, "改装"));
        // Resolving the link through the package manager checks that the manifest maps this action
        // and URI to DynamicPublishActivity.
        assertEquals(DynamicPublishActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        DynamicPublishActivity activity = Robolectric.buildActivity(DynamicPublishActivity.class, link).setup().get();
        final ShadowActivity screen = shadowOf(activity);

        ((EditText) activity.findViewById(R.id.dynamic_publish_content)).setText("今天洗车");
        activity.presenter.choosePhoto();
        Intent chooser = screen.getNextStartedActivityForResult().intent;
        // The chooser start is also recorded in the plain started queue, and this drains it.
        // Otherwise the peek below would see the chooser instead of the detail page.
        screen.getNextStartedActivity();
        assertEquals(AhPhotoChooseActivity.class.getName(), chooser.getComponent().getClassName());
        screen.receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("ChooseImages", chosenPhoto()));

        activity.getToolBar().getRightView().performClick();
        until(() -> screen.peekNextStartedActivity() != null);
        Intent detail = screen.getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail is fetched with the id from the detail intent, using the logged-in user's
        // uid.
        DynamicDetailModel published = ok(cb -> DynamicDomain.getInstance().getDynamicDetail(1, detail.getLongExtra("dynamic_id", 0), me.getUid(), false, cb));
        List<DynamicModel.Content> contents = published.getDynamic().getContentList();
        assertEquals("今天洗车", contents.get(0).getDes());
        assertEquals(1, contents.get(1).getType());
        // The tag id 2 is the second argument given to buildPublishUri, so the dynamic went to the
        // circle it was opened for.
        assertEquals(2, published.getDynamic().getTagList().get(0).getTagId());
    }
}
