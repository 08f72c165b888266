/*
 * Hosts the editor for publishing a post, made of content text with emoji and speech input, a
 * photo grid, selected circle tags, a location line and a vote list inside a MultiKeyboard panel.
 * DynamicPublishPresenter holds the draft. This activity implements DynamicEditView, so the
 * presenter renders through its show and set methods, while clicks, activity results, key events
 * and login events are forwarded back to it. onCreate builds the VoteListController first, because
 * the presenter takes it, and then wires the views in an order where later steps use fields set by
 * earlier ones. A delayed handler message is pending only between onStart and onStop.
 */
package com.calbedor.community.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.activity.posts.VoteListController;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.emojilibrary.EmojiconGridFragment;
import com.calbedor.community.common.emojilibrary.emoji.Emojicon;
import com.calbedor.community.common.emojilibrary.view.CirclePageIndicator;
import com.calbedor.community.common.emojilibrary.view.ExpressViewPager;
import com.calbedor.community.common.adapter.BaseRecyclerAdapter;
import com.calbedor.community.contract2.DynamicEditView;
import com.calbedor.community.helper.ButtonBlinker;
import com.calbedor.community.helper.GuideOverlay;
import com.calbedor.community.model.model.DynamicAndReplyModel.DynamicTag;
import com.calbedor.community.model.model.eventmodel.Event_OnCancelLoginComplete;
import com.calbedor.community.model.model.eventmodel.Event_OnLoginComplete;
import com.calbedor.community.presenter.dynamic.DynamicPublishPresenter;
import com.calbedor.community.presenter.dynamic.atom.SpeechInputPresenter;
import com.calbedor.community.view.DynamicChoosePhotoView;
import com.calbedor.community.view.MultiBoardView;
import com.calbedor.community.view.multikeyboard.MultiKeyboard;

import java.util.ArrayList;

/**
 * Receives item clicks from the photo grid and emoji clicks from the emoji pager.
 */
public class DynamicPublishActivity extends ToolBarActivity implements
        BaseRecyclerAdapter.ItemCallback<Image>, EmojiconGridFragment.OnEmojiconClickListener, DynamicEditView {

    /**
     * Request codes routed by onActivityResult; a fourth code, 10086, is written inline there.
     */
    public static final int REQUEST_CODE_PHOTO = 100;
    public static final int REQUEST_CODE_PREVIEW = 200;
    public static final int REQUEST_CODE_LOCATION = 400;
    public static final String IS_FIRST_PUBLISH_KEY = "is_first_publish";
    /**
     * Assigned in initInputViews and used by showGuide and dispatchKeyEvent, so both depend on
     * initInputViews having run.
     */
    MultiKeyboard keyboard;
    /**
     * 内容输入框
     */
    private EditText contentEdit;
    /**
     * 选择的图片
     */

    private DynamicChoosePhotoView photoView;

    /**
     * Always holds addCircleButton as its first child, followed by one chip per selected circle.
     */
    private LinearLayout selectedTopicLayout;

    private View.OnClickListener addImageClickListener = new PublishSubmitListener(this);
    private View addCircleButton;
    private View.OnClickListener addCircleClickListener = new PublishLocationClickListener(this);
    DynamicPublishPresenter presenter;
    private View.OnClickListener locationClickListener = new PublishOptionClickListener(this);
    private View locationCancelButton;
    private TextView locationName;
    private ImageView locationIcon;

    private SpeechInputPresenter.WaveSurfaceCallback surfaceCallback;
    TextView voteCountText;
    private VoteListController voteAdapter;

    @Override
    public String getPageId() {
        return "3006000";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The vote controller must exist before the presenter, which receives it as a constructor
        // argument.
        voteAdapter = new VoteListController(self);
        presenter = new DynamicPublishPresenter(this, this, voteAdapter);
        addPresenter(presenter);
        // Event bus delivery is switched on before super.onCreate; the onEventMainThread methods
        // below receive login events through it.
        setEventBusEnabled(true);
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.dynamic_publish_activity);
        setTitle(R.string.dynamic_publish);


        // contentEdit is found before initInputViews because that method hands it to the keyboard.
        contentEdit = (EditText) findViewById(R.id.dynamic_publish_content);
        photoView = (DynamicChoosePhotoView) findViewById(R.id.recycler);
        photoView.setOnAddBtnClickListener(addImageClickListener);

        // Order matters: showGuide posts on keyboard, which initInputViews assigns, so swapping
        // them would dereference null.
        initInputViews();
        initEmojiPager();
        showGuide();
        initToolbarButtons();
    }

    /**
     * Used as the message code, and the same number, 30000, is the delay in milliseconds passed in
     * onStart.
     */
    private final int MSG_AUTO_SAVE = 30000;
    
    @Override
    protected void onStart() {
        super.onStart();

        // Posting in onStart and removing in onStop keeps the message pending only while the
        // activity is started; stopping 10 seconds after a start cancels it before delivery.
        handler.sendEmptyMessageDelayed(MSG_AUTO_SAVE, 30000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeMessages(MSG_AUTO_SAVE);
    }

    /**
     * DraftSaveHandler receives MSG_AUTO_SAVE once its 30-second delay elapses.
     */
    Handler handler = new DraftSaveHandler(this);

    Runnable delayedTask = new DraftTipHideRunnable(this);

    @Override
    protected int getToolBarLayoutId() {
        return R.layout.post_publish_titlebar_layout;
    }

    private void showGuide() {

        Context context = self;
        String key = "guide_flag_publish_dy_tag";
        // GuideOverlay is keyed by this flag string for the publish tag guide.
        GuideOverlay.showGuideOverlay(context, R.drawable.guide_publish_dynamic_tag, key);

        // DraftSaveRunnable runs on the main thread about 500 ms later, through the keyboard
        // view's message queue.
        keyboard.postDelayed(new DraftSaveRunnable(this), 500);
    }

    private void initInputViews() {
        findViewById(R.id.dynamic_publish_location).setOnClickListener(locationClickListener);

        locationIcon = (ImageView)findViewById(R.id.dynamic_publish_location_icon);
        locationName = (TextView) findViewById(R.id.dynamic_publish_location_name);
        locationCancelButton = findViewById(R.id.dynamic_publish_location_cancel);
        selectedTopicLayout = (LinearLayout) findViewById(R.id.dynamic_publish_add_topic_selected);
        // The row starts empty except for the add button, which showSelectedCircles later adds
        // back before any chip.
        selectedTopicLayout.removeAllViews();
        addCircleButton = getLayoutInflater().inflate(R.layout.dynamic_publish_add_circle_btn,
                selectedTopicLayout, false);
        addCircleButton.setOnClickListener(addCircleClickListener);
        selectedTopicLayout.addView(addCircleButton);

        keyboard = (MultiKeyboard) findViewById(R.id.dynamic_multi_keyboard_layout);

        // Touches on the content field go through the keyboard's touch listener, and
        // setFirstEditText registers the field with the keyboard.
        contentEdit.setOnTouchListener(keyboard.getOnEditTextTouchListener());
        keyboard.setFirstEditText(contentEdit);

        keyboard.setOnBoardChangeListener(new VoteKeyboardListener(this));



        TextView timeTv = (TextView) findViewById(R.id.vote_layout_time);
        // Html.fromHtml renders the 7 in red inside the validity label.
        timeTv.setText(Html.fromHtml("有效期<font color=\"red\">7</font>天"));

        // The vote list is attached to its recycler here, with VoteItemCallback set as its
        // load-more listener.
        voteAdapter.attachRecyclerView((RecyclerView) findViewById(R.id.vote_layout_list));
        voteAdapter.setLoadMoreListener(new VoteItemCallback(this));

        voteCountText = (TextView) findViewById(R.id.dynamic_multi_keyboard_btn_vote_count);


        findViewById(R.id.multi_keyboard_board_voice_btn).setOnClickListener(new PublishMicToggleListener(this));
        View surfaceView = findViewById(R.id.surfaceView);
        SurfaceHolder surfaceHolder = ((SurfaceView) surfaceView).getHolder();
        // The waveform surface callback is kept in a field so onSpeechBegin and onSpeechEnd can
        // start and stop its drawing.
        surfaceCallback = new SpeechInputPresenter.WaveSurfaceCallback();
        surfaceHolder.addCallback(surfaceCallback);
    }

    @Override
    public void showVoteCount(int pageSize) {
        // Shows the count as text when it is above zero; zero or a negative value hides it with
        // INVISIBLE, which keeps its space. For example, 3 shows "3" and 0 hides the badge.
        if (pageSize > 0) {
            voteCountText.setVisibility(View.VISIBLE);
            voteCountText.setText(pageSize + "");
        } else {
            voteCountText.setVisibility(View.INVISIBLE);
        }

    }

    private void initToolbarButtons() {
        getToolBar().getLeftView().setOnClickListener(new PublishClearListener(this));
        getToolBar().getRightView().setOnClickListener(new PublishVoteClickListener(this));
    }

    /**
     * Builds a publish link: type 4 selects the question host, while type 0 and every other value
     * keep dynamic. A null name becomes empty and any other name goes through Uri.encode, so type
     * 4, circle 12 and name "A B" give path publish/question with query
     * circle_id=12&circle_name=A%20B.
     */
    public static Uri buildPublishUri(int type, int circleId, String circleName){
        String host = "dynamic";
        switch (type){
            case 0:
                host = "dynamic";
            break;
            case 4:
                host = "question";
            break;
        }

         return  Uri.parse("chezhu://publish/" + host
                 + "?circle_id="+ circleId + "&circle_name=" + (circleName == null ? "" : Uri.encode(circleName) ));
    }


    @Override
    public void showImages(ArrayList<Image> images) {
        photoView.setImageList(images, this);
    }

    @Override
    public void showSelectedCircles(ArrayList<DynamicTag> selectedCircles) {
        // Each call clears the row and adds the add button back first, so chips always follow it;
        // a null or empty list leaves only the button.
        selectedTopicLayout.removeAllViews();
        selectedTopicLayout.addView(addCircleButton);
        if (selectedCircles != null && selectedCircles.size() > 0) {
            for (int j = 0; j < selectedCircles.size(); j++) {
                View selectItem = getLayoutInflater().inflate(R.layout.dynamic_multi_circle_selected, selectedTopicLayout, false);
                DynamicTag topic = selectedCircles.get(j);
                String itemString = topic.getTagName();
                TextView selectItemTxt = (TextView) selectItem.findViewById(R.id.dynamic_multi_circle_selected_txt);
                selectItemTxt.setText(itemString);
                // Each chip's listener carries its own DynamicTag, so a tap targets that circle.
                selectItem.setOnClickListener(new PublishTagClickListener(this, topic));
                selectedTopicLayout.addView(selectItem);
            }
        }
    }

    @Override
    public void showLocation(String location) {
        // Null and empty both count as no location: the cancel control is hidden and the
        // add-location prompt is shown.
        if(TextUtils.isEmpty(location)){
            locationCancelButton.setVisibility(View.GONE);
            locationName.setText(R.string.dynamic_publish_add_location);
        }else{
            locationCancelButton.setVisibility(View.VISIBLE);
            locationName.setText(location);
        }
    }

    @Override
    public String getContent() {
        return contentEdit.getText().toString().trim();
    }

    @Override
    public void setContent(String content) {
        // Null is turned into "" so setSelection gets a valid length; the cursor ends after the
        // last character.
        if(android.text.TextUtils.isEmpty(content)){
            content = "";
        }
        contentEdit.setText(content);
        contentEdit.setSelection(content.length());
    }

    @Override
    public EditText getEditText() {
        return contentEdit;


    }

    @Override
    public void updateAddCircleButton(int currentTagCount) {
        // Passes 0 and twice the tag count to ButtonBlinker, so 3 tags give 6.
        ButtonBlinker.blink(addCircleButton, (TextView) addCircleButton.findViewById(R.id.dynamic_publish_add_topic_btn), 0, currentTagCount * 2);
    }

    @Override
    public void onSpeechBegin() {

        surfaceCallback.startWave();
    }

    @Override
    public void onSpeechEnd() {
        surfaceCallback.stopWave();
    }

    @Override
    public void onItemClick(int position, Image model, int subPosition, int clickId, BaseRecyclerAdapter.ItemClickInfo2 info) {
        // A tap on the delete icon removes the image at that position; any other tap on the item
        // opens the preview.
        if (clickId == R.id.dynamic_publish_image_del) {
            presenter.removeImage(position, model);
        } else {
            presenter.previewImage(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests are routed by code alone. resultCode and data go to the presenter unchecked,
        // and codes not listed are ignored after super.
        if (requestCode == REQUEST_CODE_PHOTO) {
            presenter.onImageResult(resultCode, data);
        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            presenter.onChooseImagesResult(resultCode, data);
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            presenter.onTopicResult(resultCode, data);
        } else if (requestCode == 10086) {
            presenter.onVoteResult(resultCode, data);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs before onKeyDown, for both the down and up events of back. If the keyboard's
        // handleBack returns true, the event stops here; otherwise it continues through super and
        // reaches onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyboard.handleBack()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.onBackPressed();
            return true;
        }
        // Only back is consumed here and triggers onBackPressed; other keys reach the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEmojiSelected(Emojicon emojicon) {
        MultiBoardView.setEmoji(contentEdit, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // A synthetic KEYCODE_DEL down event makes the field run its normal delete handling, as a
        // hardware delete key would.
        contentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Subscriber method, active because setEventBusEnabled(true) is called in onCreate; a
     * completed login makes the presenter refresh its user id, while a cancelled login closes the
     * screen.
     */
    public void onEventMainThread(Event_OnLoginComplete event) {
        presenter.refreshUserId();
    }

    public void onEventMainThread(Event_OnCancelLoginComplete event) {
        presenter.closeActivity();
    }

    private void initEmojiPager() {
        ExpressViewPager vp_bq = (ExpressViewPager) findViewById(R.id.vp_bq);
        CirclePageIndicator cpi_face_viewpager = (CirclePageIndicator) findViewById(R.id.cpi_face_viewpager);
        // The emoji pager is set up with the support fragment manager and the value 34, and the
        // indicator below follows its pages.
        vp_bq.setup(getSupportFragmentManager(), 34);
        // 设置默认页的背景
        cpi_face_viewpager.setPageColor(Color.parseColor("#dddddd"));
        cpi_face_viewpager.setFillColor(Color.parseColor("#cccccc"));
        cpi_face_viewpager.setViewPager(vp_bq);
    }

}
