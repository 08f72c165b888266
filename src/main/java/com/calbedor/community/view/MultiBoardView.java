/*
 * Runs a reply bar with a text field and emoji, photo and send buttons, plus a panel below it that
 * shows either an emoji pager or a photo grid in place of the soft keyboard. The constructors
 * build nothing, so init must run first: it inflates the layout, wires the buttons and reads the
 * last measured keyboard height from SharedPreferences. getSupportSoftInputHeight measures the
 * keyboard from the window's visible frame and stores each positive result, so the emoji panel can
 * match the keyboard's height even while the keyboard is hidden. showBoard and hideBoard swap the
 * panel with the keyboard, and adjustBoardHeight sets the outer container's height for the panel
 * in use.
 */
package com.calbedor.community.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.emojilibrary.emoji.Emojicon;
import com.calbedor.community.common.emojilibrary.view.CirclePageIndicator;
import com.calbedor.community.common.emojilibrary.view.ExpressViewPager;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.contract.dynamic.ImagePickerView;

public class MultiBoardView extends LinearLayout {
    public static final String TAG = "MultiBoardView";

    /**
     * The SharedPreferences file and key under which the measured keyboard height is kept across
     * launches.
     */
    private static final String PREFS_NAME = "com.calbedor.community";
    private static final String KEY_SOFT_INPUT_HEIGHT = "soft_input_height";

    public OnBoardStateListener onBoardStateListener;

    View boardContainer;
    View keyboardBoard;
    private View emojiBoard;
    private ExpressViewPager emojiPager;
    private CirclePageIndicator emojiIndicator;
    private HorizontalPhotoListView photoList;
    private View replyBar;
    EditText editText;
    ImageView emojiButton;
    private ImageView photoButton;
    private TextView sendButton;
    private ProgressBar progressBar;

    BaseActivity activity;

    private SharedPreferences prefs;
    InputMethodManager inputMethodManager;

    private boolean photoEnabled;
    /**
     * Null until showBoard first runs.
     */
    private MultiBoardType currentBoardType;
    int softInputHeight;
    /**
     * init replaces this with a value derived from the screen width.
     */
    public int defaultSoftInputHeight = 1176;
    int boardHeight;
    /**
     * Height of the board container, taken when the keyboard was last measured as open;
     * adjustBoardHeight sizes the container from it.
     */
    int boardFullHeight;
    Runnable editTextActionDownListener;

    public MultiBoardView(Context context) {
        super(context);
    }

    public MultiBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MultiBoardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnEditTextActionDownListener(Runnable listener) {
        editTextActionDownListener = listener;
    }

    public void init(BaseActivity activity, View boardContainerView, View.OnClickListener sendClickListener, ImagePickerView presenter, Runnable photoSelectedListener) {
        // A null presenter hides the photo button and leaves the photo grid without a presenter.
        photoEnabled = presenter != null;
        boardContainer = boardContainerView;

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        this.activity = activity;

        prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Roughly three quarters of the screen width; 1080 px gives 826 px. It is used only until
        // a real keyboard height has been stored.
        defaultSoftInputHeight = (int) (DisplayUtils.getScreenWidth() * 0.765625);
        softInputHeight = prefs.getInt(KEY_SOFT_INPUT_HEIGHT, defaultSoftInputHeight);

        // Inflated without attaching, then added explicitly, so the inflated root joins this view
        // with its own layout params.
        addView(LayoutInflater.from(activity).inflate(R.layout.dynamic_reply_keyboard, this, false));

        getViewTreeObserver().addOnGlobalLayoutListener(new BoardLayoutListener(this));

        // The lookups below depend on the layout inflated above.
        keyboardBoard = findViewById(R.id.reply_keyboard_board);
        emojiBoard = findViewById(R.id.reply_keyboard_board_emoji);
        photoList = (HorizontalPhotoListView) findViewById(R.id.reply_keyboard_board_photo);
        photoList.setOnPhotoSelected(photoSelectedListener);

        replyBar = findViewById(R.id.reply_keyboard_btn);

        editText = (EditText) findViewById(R.id.reply_keyboard_btn_edit);
        editText.setOnTouchListener(new BoardTouchListener(this));

        emojiButton = (ImageView) findViewById(R.id.reply_keyboard_btn_emoji);
        emojiButton.setOnClickListener(new EmojiToggleListener(this));

        photoButton = (ImageView) findViewById(R.id.reply_keyboard_btn_photo);
        photoButton.setOnClickListener(new PhotoToggleListener(this));

        progressBar = (ProgressBar) findViewById(R.id.loading);
        sendButton = (TextView) findViewById(R.id.reply_keyboard_btn_send);
        sendButton.setOnClickListener(sendClickListener);

        emojiPager = (ExpressViewPager)findViewById(R.id.vp_bq);
        emojiIndicator = (CirclePageIndicator)findViewById(R.id.cpi_face_viewpager);
        emojiPager.setup(this.activity.getSupportFragmentManager(), 34);
        emojiIndicator.setPageColor(Color.parseColor("#dddddd"));
        emojiIndicator.setFillColor(Color.parseColor("#cccccc"));
        emojiIndicator.setViewPager(emojiPager);

        if (photoEnabled) {
            // Set only when a presenter exists, because setPresenter calls setHost on it.
            photoList.setPresenter(presenter);
            photoButton.setVisibility(VISIBLE);
        } else {
            photoButton.setVisibility(GONE);
        }

        // ADJUST_RESIZE resizes the window to leave room for the keyboard. STATE_ALWAYS_HIDDEN
        // keeps the keyboard closed when the window gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        hideKeyboard();
    }

    final MultiBoardType getCurrentMultiBoardType() {
        return currentBoardType;
    }

    public String getReplyText() {
        return editText.getText().toString().trim();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setReplyHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void dismissBoard() {
        // A panel that is not on screen is left alone, but the text field still gets focus.
        if (keyboardBoard.isShown()) {
            hideBoard(false);
            emojiButton.setImageResource(R.drawable.dynamic_multikeyboard_emoji_icon);
        }
        focusEditText();
    }

    /**
     * Returns true when back closed the panel or the keyboard. Returns false when neither was
     * open, so the caller can handle back itself.
     */
    public boolean handleBack() {
        emojiButton.setImageResource(R.drawable.dynamic_multikeyboard_emoji_icon);
        if (keyboardBoard.isShown()) {
            hideBoard(false);
            return true;
        } else if (isKeyboardVisible()) {
            hideKeyboard();
        } else {
            return false;
        }
        return true;
    }

    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
        // While disabled, the label is blanked and the progress bar shows in its place; enabling
        // restores the send label.
        sendButton.setText(enabled ? "发送" : "");
        progressBar.setVisibility(enabled ? GONE : VISIBLE);
    }

    public void setEditEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
        editText.setSelected(enabled);
    }

    void showBoard(MultiBoardType type) {
        currentBoardType = type;
        // Measured before the hideKeyboard call below, while the keyboard may still be open. A
        // hidden keyboard reads 0, and the stored height is used instead.
        int keyboardHeight = getSupportSoftInputHeight();
        if (keyboardHeight == 0) {
            keyboardHeight = prefs.getInt(KEY_SOFT_INPUT_HEIGHT, defaultSoftInputHeight);
        }

        hideKeyboard();
        keyboardBoard.setVisibility(VISIBLE);
        switch (type) {
            case emoji:

                // The emoji panel takes the keyboard's height, so the bar stays where the keyboard
                // had put it.
                keyboardBoard.getLayoutParams().height = keyboardHeight;
                emojiBoard.setVisibility(VISIBLE);
                photoList.setVisibility(GONE);
                break;
            case photo:
                // The photo panel is 2.5 times a third of the screen width; 1080 px gives 900 px.
                keyboardBoard.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth() / 3 * 2.5);
                emojiBoard.setVisibility(GONE);
                photoList.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Does nothing if the panel is not shown. With focus set to true, the text field is focused
     * again through focusEditText.
     */
    final void hideBoard(boolean focus) {
        if (keyboardBoard.isShown()) {
            keyboardBoard.setVisibility(GONE);
            emojiBoard.setVisibility(GONE);
            if (focus) {
                focusEditText();
            }
        }
    }

    void adjustBoardHeight(BoardType boardType) {
        // The cast assumes boardContainer sits in a LinearLayout.
        LayoutParams boardParams = (LayoutParams) boardContainer.getLayoutParams();

        switch (boardType) {
            case keyboard:
                boardParams.height = boardFullHeight;
                break;
            case photo:
                // The container shrinks by how much taller the photo panel is than the keyboard. A
                // full height of 1000, a photo panel of 900 and a keyboard of 800 give 1000 − (900
                // − 800) = 900.
                boardParams.height = (int) (boardFullHeight - ((DisplayUtils.getScreenWidth() / 3 * 2.5) - softInputHeight));
                break;
            case emoji:
                boardParams.height = boardFullHeight;
                break;
        }
        // Weight 0 makes the height set above apply instead of a weighted share.
        boardParams.weight = 0;
    }

    final void focusEditTextDelayed() {
        editText.postDelayed(new ResetLayoutRunnable(this), 200);
    }

    private void focusEditText() {
        editText.requestFocus();
        // Posted so that it runs after the focus request has been handled on the UI thread.
        editText.post(new ShowKeyboardRunnable(this));
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public boolean isKeyboardVisible() {
        return getSupportSoftInputHeight() > 0;
    }

    public boolean isBoardShown() {
        return keyboardBoard.isShown();
    }

    // Measures the soft keyboard height and remembers it for later board sizing.
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The root view's height minus the visible frame's bottom is the space covered at the
        // bottom of the screen: the keyboard plus any navigation bar. A root of 1920 with a frame
        // bottom of 1000 gives 920, and a 120 px button bar leaves 800.
        int barsHeight = activity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            // On API 20 and above, the soft button bar height is subtracted. The check also keeps
            // getRealMetrics, which needs API 17, off older systems.
            barsHeight -= getSoftButtonsBarHeight();
        }
        if (barsHeight < 0) {
            barsHeight = 0;
        }
        if (barsHeight > 0) {
            // Only positive readings are stored, so a closed keyboard never overwrites the last
            // known height; boardFullHeight is captured at the same moment.
            prefs.edit().putInt(KEY_SOFT_INPUT_HEIGHT, barsHeight).apply();
            softInputHeight = barsHeight;
            boardFullHeight = boardContainer.getHeight();
        }
        return barsHeight;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // getRealMetrics includes the system bar area that getMetrics leaves out. The difference
        // is the button bar height, or 0 when there is none.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    public void updateMediaButtons(boolean enabled) {
        emojiButton.setVisibility(VISIBLE);
        // The emoji button always shows; the photo button needs both this flag and a presenter
        // from init.
        photoButton.setVisibility(enabled && photoEnabled ? VISIBLE : GONE);
    }

    /**
     * Inserts at the cursor when it lies inside the text, and appends otherwise, including when
     * the cursor is at the end. On insert the String tag is kept unchanged; on append the emoji is
     * added to it, and a missing or non-String tag counts as empty. For "ab", cursor 1 gives "a" +
     * emoji + "b" with the tag unchanged, and cursor 2 appends.
     */
    public static void setEmoji(EditText editText, Emojicon emojicon) {
        Editable editable = editText.getEditableText();
        String text = emojicon.getEmoji();
        Object tag = editText.getTag();
        String tagText = tag != null && tag instanceof String ? (String) tag : "";
        int start = editText.getSelectionStart();
        if (start >= 0 && start < editable.length()) {
            editable.insert(start, text);
            editText.setTag(tagText);
        } else {
            editable.append(text);
            editText.setTag(tagText + text);
        }
    }

    public interface OnBoardStateListener {
        void onStateChanged(boolean shown);
    }

    /**
     * Which content the panel shows; set by showBoard.
     */
    enum MultiBoardType {
        emoji, photo
    }

    /**
     * Selects the container height in adjustBoardHeight.
     */
    enum BoardType {
        keyboard, emoji, photo
    }
}
