/*
 * Screen for composing a post as an ordered list of entities (text blocks, images, a vote), shown
 * in a reorderable RecyclerView above a multi-board keyboard, an emoji pager and a voice waveform.
 * Button clicks are forwarded to DynamicPublishPresenter, while the PublishView and ProgressView
 * callbacks change the adapter's list. Each change mutates the adapter first, then sends the
 * matching notify call. Most entity inserts go to the slot after the focused card, post a delayed
 * saveMessageWhat message to the handler, and re-evaluate the rank button. Helper listener and
 * runnable classes in this package hold the activity and read its package-private fields.
 */
package com.calbedor.community.activity.posts;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.common.ToolBarActivity;
import com.calbedor.community.adapter.holder.BaseCardHolder;
import com.calbedor.community.adapter.publish.PublishAdapter;
import com.calbedor.community.animation.OvershootItemAnimator;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.emojilibrary.EmojiconGridFragment;
import com.calbedor.community.common.emojilibrary.emoji.Emojicon;
import com.calbedor.community.common.emojilibrary.view.CirclePageIndicator;
import com.calbedor.community.common.emojilibrary.view.ExpressViewPager;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.view.ConfirmDialog;
import com.calbedor.community.entity.PublishEntity;
import com.calbedor.community.helper.ButtonBlinker;
import com.calbedor.community.helper.GuideOverlay;
import com.calbedor.community.manager.ItemMoveCallback;
import com.calbedor.community.manager.SmoothScrollLayoutManager;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.VoteModel;
import com.calbedor.community.presenter.dynamic.atom.SpeechInputPresenter;
import com.calbedor.community.presenter.publish.DynamicPublishPresenter;
import com.calbedor.community.publish.view.ProgressView;
import com.calbedor.community.publish.view.PublishView;
import com.calbedor.community.view.MultiBoardView;
import com.calbedor.community.view.SpeedyRecyclerView;
import com.calbedor.community.view.multikeyboard.MultiKeyboard;

import java.util.ArrayList;

/**
 * 发帖
 */
public class PostsPublishActivity extends ToolBarActivity
        implements View.OnClickListener,
        PublishAdapter.EditCallback,
        PublishAdapter.ItemRemovedListener,
        EmojiconGridFragment.OnEmojiconClickListener,
        PublishView, ProgressView {


    /**
     * Package-private so helper classes such as FocusFirstEditRunnable can look up view holders
     * through it.
     */
    SpeedyRecyclerView recyclerView;
    /**
     * The list's own animator, captured in initRecycler before setSubmitEnabled(true) swaps in the
     * overshoot animator.
     */
    RecyclerView.ItemAnimator itemAnimator;
    /**
     * Installed only when sort mode is switched on; its 500 ms move duration with an
     * OvershootInterpolator gives dragged cards a springy settle.
     */
    private RecyclerView.ItemAnimator overshootAnimator;

    PublishAdapter adapter;

    MultiKeyboard multiKeyboard;

    private SpeechInputPresenter.WaveSurfaceCallback voiceRecorder;

    private View addCircleButton;   //圈子选择按钮
    private View rankButton;     //分组
    private View voteButton;     //投票
    View buttonLayout;
    View sortButtonLayout;
    private TextView locationNameView;
    private View locationCancelView;
    private LinearLayout topicContainer;    //圈子选择容器

    /**
     * Extra EditText from the layout, watched by FocusSubstituteWatcher; onViewDetached posts
     * SyncEditTextTask on its message queue.
     */
    EditText focusSubstituteEdit;

    /**
     * Message codes for handler: the idle code is sent with a 30,000 ms delay, the save code with
     * a 300 ms delay.
     */
    private final int idleMessageWhat = 30000;
    private final int saveMessageWhat = 30001;

    DynamicPublishPresenter presenter;
    SpeechInputPresenter dynamicPresenter;
    /**
     * Reset to null whenever a card's EditText is attached.
     */
    PublishEntity currentEntity;    //当前EditText所在的实体对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both presenters are created and registered before super.onCreate, so they already exist
        // when the base onCreate runs.
        presenter = new DynamicPublishPresenter(this, this);
        addPresenter(presenter);
        dynamicPresenter = new SpeechInputPresenter(self, this);
        addPresenter(dynamicPresenter);
        super.onCreate(savedInstanceState);
        setContentViewById(R.layout.posts_publish_activity);
        recyclerView = (SpeedyRecyclerView) findViewById(R.id.common_single_recycler_view);
        focusSubstituteEdit = (EditText) findViewById(R.id.posts_focus_substitute);
        focusSubstituteEdit.addTextChangedListener(new FocusSubstituteWatcher(this));
        // initKeyboard must run before initRecycler, which passes multiKeyboard to the adapter.
        // initButtons also runs first, because callbacks such as updatePublishEnabled read
        // rankButton.
        initKeyboard();
        initButtons();
        initEmojiPager();
        initVoiceViews();
        initRecycler(savedInstanceState);
        // Posted rather than run directly, because the first card's holder only exists after
        // layout.
        focusFirstEditText();
        getToolBar().getLeftView().setOnClickListener(new OpenTopicClickListener(this));
        getToolBar().getRightView().setOnClickListener(new SubmitClickListener(this));
        // Each overlay has its own flag key, so the tag and vote guides are tracked separately.
        GuideOverlay.showGuideOverlay(self, R.drawable.guide_publish_posts_tag, "guide_flag_publish_posts_tag");
        GuideOverlay.showGuideOverlay(self, R.drawable.guide_publish_posts_vote, "guide_flag_publish_posts_vote");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the 30-second idle countdown each time the screen becomes visible.
        handler.sendEmptyMessageDelayed(idleMessageWhat, 30000L);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a pending idle message so it cannot arrive while the screen is stopped.
        handler.removeMessages(idleMessageWhat);
    }

    @Override
    protected int getToolBarLayoutId() {
        return R.layout.post_publish_titlebar_layout;
    }

    private void initVoiceViews() {
        // The waveform callback is attached to the surface holder here, and onSpeechBegin and
        // onSpeechEnd later start and stop it.
        findViewById(R.id.multi_keyboard_board_voice_btn).setOnClickListener(new VoiceToggleClickListener(this));
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        SurfaceHolder holder = surfaceView.getHolder();
        voiceRecorder = new SpeechInputPresenter.WaveSurfaceCallback();
        holder.addCallback(voiceRecorder);
    }

    private void initKeyboard() {
        multiKeyboard = (MultiKeyboard) findViewById(R.id.posts_multi_keyboard_layout);
        multiKeyboard.setOnBoardChangeListener(new KeyboardToolbarListener(this));
        multiKeyboard.setOnKeyboardChangeListener(new KeyboardVisibilityListener(this));
    }

    /**
     * Builds drag-to-reorder support and the adapter. The presenter's restore step runs last, so
     * the adapter already exists for any entities restored from the bundle.
     */
    private void initRecycler(Bundle savedInstanceState) {
        ItemMoveCallback callback = new ItemMoveCallback(this);
        android.support.v7.widget.helper.ItemTouchHelper touchHelper = new android.support.v7.widget.helper.ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        adapter = new PublishAdapter(self, touchHelper);
        adapter.setEditCallback(this);
        adapter.setKeyboard(multiKeyboard);
        recyclerView.setFlingScale(0.5);
        recyclerView.setLayoutManager(new SmoothScrollLayoutManager(self, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Captured before any call to setItemAnimator, so this is the list's default animator.
        itemAnimator = recyclerView.getItemAnimator();
        overshootAnimator = new OvershootItemAnimator(new OvershootInterpolator(1.0F));
        overshootAnimator.setMoveDuration(500);
        presenter.restoreFromBundle(savedInstanceState);
    }

    /**
     * addCircleButton is inflated once and kept, so onTagsSelected can put it back as the first
     * child after clearing the container.
     */
    private void initButtons() {
        voteButton = findViewById(R.id.posts_publish_btn_vote);
        rankButton = findViewById(R.id.posts_publish_btn_rank);
        buttonLayout = findViewById(R.id.posts_publish_btn_layout);
        sortButtonLayout = findViewById(R.id.posts_publish_sort_btn_layout);
        findViewById(R.id.posts_publish_btn_text).setOnClickListener(this);
        findViewById(R.id.posts_publish_btn_pic).setOnClickListener(this);
        findViewById(R.id.posts_multi_keyboard_btn_keyboard).setOnClickListener(this);
        findViewById(R.id.posts_publish_sort_ok).setOnClickListener(this);
        voteButton.setOnClickListener(this);
        rankButton.setOnClickListener(this);
        locationNameView = (TextView) findViewById(R.id.posts_publish_location_name);
        locationCancelView = findViewById(R.id.posts_publish_location_cancel);
        findViewById(R.id.posts_publish_location).setOnClickListener(this);
        topicContainer = (LinearLayout) findViewById(R.id.dynamic_publish_add_topic_selected);
        addCircleButton = getLayoutInflater().inflate(R.layout.dynamic_publish_add_circle_btn, topicContainer, false);
        addCircleButton.setOnClickListener(clickListener);
        topicContainer.addView(addCircleButton);
    }

    private void initEmojiPager() {
        ExpressViewPager expressViewPager = (ExpressViewPager) findViewById(R.id.vp_bq);
        CirclePageIndicator cpi = (CirclePageIndicator) findViewById(R.id.cpi_face_viewpager);
        expressViewPager.setup(getSupportFragmentManager(), 34);
        cpi.setPageColor(Color.parseColor("#dddddd"));
        cpi.setFillColor(Color.parseColor("#cccccc"));
        cpi.setViewPager(expressViewPager);
    }

    /**
     * A null list leaves the chips untouched. Otherwise the container is rebuilt with the add
     * button first, then one chip per tag in list order, each bound to its own tag. An empty list
     * leaves only the add button.
     */
    @Override
    public void onTagsSelected(ArrayList<DynamicAndReplyModel.DynamicTag> circleModels) {
        if (circleModels != null) {
            topicContainer.removeAllViews();
            topicContainer.addView(addCircleButton);
            if (circleModels != null && circleModels.size() > 0) {
                for (int i = 0; i < circleModels.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.dynamic_multi_circle_selected, topicContainer, false);
                    DynamicAndReplyModel.DynamicTag circle = circleModels.get(i);
                    String tagName = circle.getTagName();
                    TextView name = (TextView) view.findViewById(R.id.dynamic_multi_circle_selected_txt);
                    name.setText(tagName);
                    view.setOnClickListener(new TagClickListener(this, circle));
                    topicContainer.addView(view);
                }
            }
        }
    }

    @Override
    public void onImageRemoved(int count) {
        TextView circleTxt = (TextView) addCircleButton.findViewById(R.id.dynamic_publish_add_topic_btn);
        // The last argument is twice the count, so a count of 3 passes 6.
        ButtonBlinker.blink(addCircleButton, circleTxt, 0, count * 2);
    }

    /**
     * The pending save is cancelled before the insert and rescheduled after it, so a burst of
     * additions leaves a single save message 300 ms after the last one.
     */
    @Override
    public void onEntityAdded(PublishEntity entity) {
        cancelSaveMessage();
        int count = computeInsertPosition();
        adapter.addEntity(count, entity);
        adapter.notifyItemInserted(count);
        scheduleSaveMessage();
        updatePublishEnabled();
    }

    /**
     * itemId comes from the current millisecond. The focus moves onto the new image, so the next
     * insert lands after it.
     */
    @Override
    public void onImageAdded(Image image) {
        int insertPos = computeInsertPosition();
        PublishEntity.Mixture mixture = new PublishEntity.Mixture();
        mixture.itemId = System.currentTimeMillis();
        mixture.image = image;
        adapter.addEntity(insertPos, mixture);
        adapter.setFocusedPosition(insertPos);
        adapter.notifyItemInserted(insertPos);
        scheduleSaveMessage();
        updatePublishEnabled();
        GuideOverlay.showGuideOverlay(self, R.drawable.guide_publish_posts_note, "guide_flag_publish_posts_note");
    }

    @Override
    public void finishPublish() {
        scheduleSaveMessage();
        updatePublishEnabled();
    }

    @Override
    public void onImagesLoaded(ArrayList<Image> images) {
        addImages(images);
    }

    /**
     * The vote button's enabled state tells the two cases apart. While it is enabled, a new type-4
     * vote card is inserted after the focused card and the button is disabled. Afterwards, only
     * the first existing type-4 entity gets the new votes and is refreshed in place; if none
     * exists, nothing happens.
     */
    @Override
    public void onVotesLoaded(@android.support.annotation.Nullable ArrayList<VoteModel> votes) {
        if (voteButton.isEnabled()) {
            PublishEntity.Vote vote = new PublishEntity.Vote(ResourceUtils.getString(R.string.vote_in));
            vote.setVotes(votes);
            vote.type = 4;
            int count = computeInsertPosition();
            adapter.addEntity(count, vote);
            adapter.notifyItemInserted(count);
            voteButton.setEnabled(false);
            updatePublishEnabled();
        } else {
            ArrayList<PublishEntity> entities = adapter.getItems();
            if (entities != null) {
                int size = entities.size();
                for (int i = 0; i < size; i++) {
                    PublishEntity entity = entities.get(i);
                    if (entity.type == 4) {
                        PublishEntity.Vote vote = (PublishEntity.Vote) entity;
                        vote.setVotes(votes);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The vote button's enabled state follows the loading flag, and that state also picks the
        // branch in onVotesLoaded.
        voteButton.setEnabled(loading);
    }

    @Override
    public void setLocationText(String text) {
        // Null or empty text shows the default add-location label and hides the cancel control.
        if (TextUtils.isEmpty(text)) {
            locationCancelView.setVisibility(View.GONE);
            locationNameView.setText(R.string.dynamic_publish_add_location);
        } else {
            locationCancelView.setVisibility(View.VISIBLE);
            locationNameView.setText(text);
        }
    }

    /**
     * true enters sort mode: overshoot animator, sort bar instead of the tool buttons, toolbar
     * buttons hidden and the idle timer stopped. false reverses the visibility changes, restarts
     * the 30-second idle timer and runs ScrollAndAnimateTask after 500 ms. The adapter is told the
     * mode in both cases.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            recyclerView.setItemAnimator(overshootAnimator);
            sortButtonLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            getToolBar().getLeftView().setVisibility(View.GONE);
            getToolBar().getRightView().setVisibility(View.GONE);
            handler.removeMessages(idleMessageWhat);
        }
        adapter.setSortMode(enabled);
        if (!enabled) {
            handler.sendEmptyMessageDelayed(idleMessageWhat, 30000L);
            buttonLayout.setVisibility(View.VISIBLE);
            sortButtonLayout.setVisibility(View.GONE);
            getToolBar().getLeftView().setVisibility(View.VISIBLE);
            getToolBar().getRightView().setVisibility(View.VISIBLE);
            handler.postDelayed(new ScrollAndAnimateTask(this), 500);
        }
    }

    @Override
    public void onEntitiesLoaded(int start, int end, ArrayList<PublishEntity> entities) {
        // Entities are inserted from index start, and the whole list is refreshed because the
        // inserted range is not reported to the adapter.
        adapter.addEntities(start, entities);
        adapter.notifyDataSetChanged();
        updatePublishEnabled();
    }

    @Override
    public ArrayList<PublishEntity> getEntities() {
        return adapter.getItems();
    }

    /**
     * The argument is used as a list index. It must satisfy 0 < index < item count, so index 0 is
     * never removed. The focused position is then clamped to the last item and focused again; for
     * example, with 4 items, focus 3 and removal of index 2, the count becomes 3 and focus moves
     * to 2. No focus happens if that holder is not laid out.
     */
    @Override
    public void onChooseType(int entityType) {
        if (entityType > 0 && entityType < adapter.getDataCount()) {
            ArrayList<PublishEntity> temp = adapter.getItems();
            temp.remove(entityType);
            adapter.notifyItemRemoved(entityType);
            int focusedPosition = adapter.getFocusedPosition();
            int newPosition = focusedPosition;
            if (focusedPosition >= adapter.getDataCount()) {
                newPosition = adapter.getDataCount() - 1;
            }
            BaseCardHolder holder = (BaseCardHolder) recyclerView.findViewHolderForAdapterPosition(newPosition);
            if (holder != null) {
                focusView(holder.textInput);
            }
        }
    }

    @Override
    public void onSpeechBegin() {
        voiceRecorder.startWave();
    }

    @Override
    public void onSpeechEnd() {
        voiceRecorder.stopWave();
    }

    @Override
    public EditText getEditText() {
        // May return null when no card field is current; the emoji handlers below check for this.
        return multiKeyboard.getCurrentEditText();
    }

    /**
     * Time of the last accepted click, used to ignore double taps.
     */
    private long lastClickTime = 0;

    /**
     * A click within 200 ms of the previous one is dropped and lastClickTime is reset to 0, so the
     * next click is always accepted. With clicks at t=1000, 1100 and 1250, the second is dropped
     * (100 ms gap) and the third is accepted (1250 − 0).
     */
    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        long delTime = nowTime - lastClickTime;
        lastClickTime = nowTime;
        if (delTime < 200) {
            lastClickTime = 0;
            return;
        }
        switch (v.getId()) {
            case R.id.posts_publish_btn_text:
                presenter.addTextBlock();
                break;
            case R.id.posts_publish_btn_pic:
                presenter.openImagePicker();
                break;
            case R.id.posts_publish_btn_vote:
                // The vote editor is opened only while the vote button is not in the selected
                // state.
                if (!voteButton.isSelected()) {
                    presenter.openVoteEditor();
                }
                break;
            case R.id.posts_publish_btn_rank:
                presenter.toggleAnonymous();
                break;
            case R.id.posts_publish_location:
                presenter.toggleLocation();
                break;
            case R.id.posts_publish_sort_ok:
                presenter.toggleAnonymous();
                break;
            case R.id.posts_multi_keyboard_btn_keyboard:
                // ShowEditorRunnable is posted 200 ms later on the keyboard view only when
                // closeBoard reports true.
                if (multiKeyboard.closeBoard()) {
                    multiKeyboard.postDelayed(new ShowEditorRunnable(this), 200);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes must match the ones the presenter uses to start the circle, image
        // and vote screens, and the one the image cards use for the photo viewer.
        switch (requestCode) {
            case 100:
                presenter.onCircleManagerResult(resultCode, data);
                break;
            case 200:
                presenter.onImageChooseResult(resultCode, data);
                break;
            case 300:
                presenter.onVoteResult(resultCode, data);
                break;
            case 400:
                presenter.onImagePreviewResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back first closes an open board and consumes the event, so the exit confirmation in
        // onKeyDown is reached only when no board was closed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && multiKeyboard.closeBoard()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never finishes the screen directly; it always goes through confirmExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChanged(int fromPos, int toPos) {
        // Swaps the two entities in the adapter's data; no notify call is made here.
        adapter.swapEntities(fromPos, toPos);
    }

    @Override
    public void onEntityRemoved(int index, PublishEntity entity) {
        // The presenter removes the entity, then the rank button is re-evaluated against the new
        // item count.
        presenter.removeEntity(entity);
        updatePublishEnabled();
    }

    /**
     * Package-private so helper classes can post or remove it.
     */
    Runnable scrollRunnable = new HideDraftTipTask(this);

    private View.OnClickListener clickListener = new ToolbarActionClickListener(this);

    /**
     * Enabled only with more than two items: 3 items enable it, 2 disable it.
     */
    private void updatePublishEnabled() {
        rankButton.setEnabled(adapter.getDataCount() > 2);
    }

    private void cancelSaveMessage() {
        handler.removeMessages(saveMessageWhat);
    }

    /**
     * Callers that call cancelSaveMessage first keep at most one pending save message.
     */
    private void scheduleSaveMessage() {
        handler.sendEmptyMessageDelayed(saveMessageWhat, 300);
    }

    /**
     * Created as an instance field, so it exists before onCreate and onStart use it.
     */
    Handler handler = new AutoSaveHandler(this);

    /**
     * Slot right after the focused card, capped at the item count. Focus 2 with 5 items gives 3;
     * focus 4 with 3 items gives 3; focus −1 gives 0.
     */
    private int computeInsertPosition() {
        int insertPosition = adapter.getFocusedPosition() + 1;
        if (insertPosition > adapter.getDataCount()) {
            insertPosition = adapter.getDataCount();
        }
        return insertPosition;
    }

    /**
     * Null is ignored. Both focus requests are made so the view also takes focus in touch mode.
     */
    void focusView(View view) {
        if (view != null) {
            view.requestFocus();
            view.requestFocusFromTouch();
        }
    }

    /**
     * Inserts the batch consecutively from the insert position, using item IDs base time + i so
     * the IDs differ within a batch. Focus then goes to the last image, and one range notify
     * covers all of them. For example, focus 1 with 3 images inserts at 2, 3 and 4 and focuses 4.
     */
    @Deprecated
    private int addImages(ArrayList<Image> images) {
        cancelSaveMessage();
        int insertPosition = computeInsertPosition();
        long baseItemId = System.currentTimeMillis();
        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            PublishEntity.Mixture mixture = new PublishEntity.Mixture();
            mixture.itemId = baseItemId + i;
            mixture.image = image;
            adapter.addEntity(insertPosition + i, mixture);
        }
        int size = images.size();
        adapter.setFocusedPosition(insertPosition + size - 1);
        adapter.notifyItemRangeInserted(insertPosition, size);
        scheduleSaveMessage();
        updatePublishEnabled();
        return insertPosition;
    }

    private void focusFirstEditText() {
        recyclerView.post(new FocusFirstEditRunnable(this));
    }

    /**
     * Without content the screen finishes at once. Otherwise a dialog asks whether to save: the
     * negative label is delete_save when the post came from a draft and not_save when it did not,
     * and touching outside the dialog dismisses it.
     */
    final void confirmExit() {
        if (!presenter.hasContent()) {
            PostsPublishActivity.this.finish();
        } else {
            int resId;
            if (presenter.isFromDraft()) {
                resId = R.string.delete_save;
            } else {
                resId = R.string.not_save;
            }
            ConfirmDialog dg = new ConfirmDialog(self)
                    .setMessage(R.string.save_draft_or_not)
                    .setNegativeButton(getString(resId), new PublishDiscardClickListener(this))
                    .setPositiveButton(getString(R.string.save), new PublishCloseClickListener(this));
            dg.setCanceledOnTouchOutside(true);
            dg.show();
        }
    }

    @Override
    public void onFocusChanged(EditText view, boolean hasFocus, int normalPos) {
        // Gaining focus at normal position 0 re-runs the first-field focus so the caret goes to
        // the end.
        if (hasFocus && normalPos == 0) {
            focusFirstEditText();
        }
    }

    @Override
    public void onFocusedRemoved() {
        // The 200 ms delay lets the removal settle before ScrollToCurrentItemTask runs.
        recyclerView.postDelayed(new ScrollToCurrentItemTask(this), 200);
    }

    @Override
    public void onViewAttached(EditText edit) {
        // currentEntity is cleared right away. The clamp task is queued with a delay of 0, so it
        // runs after the current message.
        currentEntity = null;
        recyclerView.postDelayed(new ClampSelectionTask(this, edit), 0);
    }

    @Override
    public void onViewDetached(EditText edit) {
        // Queued on the substitute field's message queue with a delay of 0, so it runs after the
        // detach callback returns.
        focusSubstituteEdit.postDelayed(new SyncEditTextTask(this, edit), 0);
    }

    @Override
    public void onEmojiSelected(Emojicon emojicon) {
        // Emoji go into whichever card field the keyboard reports as current, or nowhere if there
        // is none.
        EditText editText = multiKeyboard.getCurrentEditText();
        if (editText != null) {
            MultiBoardView.setEmoji(editText, emojicon);
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EditText editText = multiKeyboard.getCurrentEditText();
        if (editText != null) {
            // Sends a synthetic DEL key-down to the current field, so the delete behaves like the
            // soft keyboard's backspace.
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, (new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        }
    }

    @Override
    public void onToolBarDoubleClicked() {
        super.onToolBarDoubleClicked();
        // Guards against a double click arriving before onCreate has assigned the list.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
