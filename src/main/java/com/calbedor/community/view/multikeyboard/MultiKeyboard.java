package com.calbedor.community.view.multikeyboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input panel under a publish screen's text fields. Its first child is a bar of buttons; the
 * children after it are boards, the i-th button opening the i-th board in place of the soft
 * keyboard. Tapping the open board's button, or a text field, closes the board again. The key
 * listener hears each change of button (the new one first, View.NO_ID for none); the visibility
 * listener hears the soft keyboard come and go.
 */
public class MultiKeyboard extends LinearLayout implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyListener {
        void onSelectChanged(int current, int previous);
    }

    public interface VisibilityListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }

    private ViewGroup buttonBar;
    private int selectedId = View.NO_ID;
    private EditText currentEditText;
    private KeyListener keyListener;
    private VisibilityListener visibilityListener;
    private boolean keyboardVisible;
    private final View.OnTouchListener editTextTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && v instanceof EditText) {
                currentEditText = (EditText) v;
                closeBoard();
            }
            return false;
        }
    };

    public MultiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            buttonBar = (ViewGroup) getChildAt(0);
            for (int i = 0; i < buttonBar.getChildCount(); i++) {
                buttonBar.getChildAt(i).setOnClickListener(this);
            }
        }
        showBoard(-1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    public void setOnBoardChangeListener(KeyListener listener) {
        this.keyListener = listener;
    }

    public void setOnKeyboardChangeListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setFirstEditText(EditText editText) {
        currentEditText = editText;
    }

    public EditText getCurrentEditText() {
        return currentEditText;
    }

    public View.OnTouchListener getOnEditTextTouchListener() {
        return editTextTouchListener;
    }

    public boolean isPanelOpen() {
        return selectedId != View.NO_ID;
    }

    /** Closes the open board; false when none was open. */
    public boolean closeBoard() {
        if (!isPanelOpen()) {
            return false;
        }
        select(null);
        return true;
    }

    @Override
    public void onClick(View v) {
        select(v.getId() == selectedId ? null : v);
    }

    private void select(View button) {
        int previous = selectedId;
        selectedId = button == null ? View.NO_ID : button.getId();
        int index = button == null ? -1 : buttonBar.indexOfChild(button);
        for (int i = 0; i < buttonBar.getChildCount(); i++) {
            buttonBar.getChildAt(i).setSelected(i == index);
        }
        if (button != null && currentEditText != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
        }
        showBoard(index);
        if (keyListener != null) {
            keyListener.onSelectChanged(selectedId, previous);
        }
    }

    private void showBoard(int index) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i - 1 == index ? VISIBLE : GONE);
        }
    }

    /** The soft keyboard counts as shown when it takes more than a quarter of the screen. */
    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        getRootView().getWindowVisibleDisplayFrame(visible);
        int screenHeight = getRootView().getHeight();
        boolean shown = screenHeight > 0 && screenHeight - visible.bottom > screenHeight / 4;
        if (shown != keyboardVisible) {
            keyboardVisible = shown;
            if (visibilityListener != null) {
                visibilityListener.onKeyboardVisibilityChanged(shown);
            }
        }
    }
}
