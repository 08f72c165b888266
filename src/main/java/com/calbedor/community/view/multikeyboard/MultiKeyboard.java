package com.calbedor.community.view.multikeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The input bar under a publish editor. Its first child is a row of buttons and its second a
 * frame of boards (emoji, vote, voice…): the n-th button opens the n-th board in place of the soft
 * keyboard, and a second tap on it goes back to the keyboard. The edit text last touched (through
 * getOnEditTextTouchListener) or else the first one is the one that input goes to.
 */
public class MultiKeyboard extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    private ViewGroup buttons;
    private ViewGroup boards;
    /**
     * The button whose board shows, 0 for none.
     */
    private int selectedId;
    private EditText firstEditText;
    private EditText currentEditText;
    private boolean keyboardVisible;
    private KeyListener keyListener;
    private VisibilityListener visibilityListener;

    public MultiKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        buttons = (ViewGroup) getChildAt(0);
        boards = (ViewGroup) getChildAt(1);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setOnClickListener(this);
        }
        showBoard(-1);
    }

    public void setOnBoardChangeListener(KeyListener listener) {
        keyListener = listener;
    }

    public void setOnKeyboardChangeListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setFirstEditText(EditText editText) {
        firstEditText = editText;
        if (currentEditText == null) {
            currentEditText = editText;
        }
    }

    public EditText getCurrentEditText() {
        return currentEditText != null ? currentEditText : firstEditText;
    }

    /**
     * Set on each edit text of the editor: a touch makes it the current one and closes the board.
     */
    public View.OnTouchListener getOnEditTextTouchListener() {
        return this;
    }

    public boolean isPanelOpen() {
        return selectedId != 0;
    }

    /**
     * Closes the open board; false when none was open.
     */
    public boolean closeBoard() {
        if (selectedId == 0) {
            return false;
        }
        int previous = selectedId;
        selectedId = 0;
        showBoard(-1);
        if (keyListener != null) {
            keyListener.onSelectChanged(0, previous);
        }
        return true;
    }

    /**
     * Back closes an open board first; true when it did.
     */
    public boolean handleBack() {
        return closeBoard();
    }

    /**
     * Back to the first edit text with no board open and the soft keyboard hidden.
     */
    public void reset() {
        closeBoard();
        currentEditText = firstEditText;
        hideSoftInput();
    }

    @Override
    public void onClick(View button) {
        int previous = selectedId;
        if (button.getId() == previous) {
            closeBoard();
            showSoftInput();
            return;
        }
        selectedId = button.getId();
        hideSoftInput();
        showBoard(buttons.indexOfChild(button));
        if (keyListener != null) {
            keyListener.onSelectChanged(selectedId, previous);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && v instanceof EditText) {
            currentEditText = (EditText) v;
            closeBoard();
            setKeyboardVisible(true);
        }
        // The edit text goes on to take the touch (focus, cursor, soft keyboard).
        return false;
    }

    private void setKeyboardVisible(boolean visible) {
        if (keyboardVisible != visible) {
            keyboardVisible = visible;
            if (visibilityListener != null) {
                visibilityListener.onKeyboardVisibilityChanged(visible);
            }
        }
    }

    /**
     * Shows the board at index among the boards (-1 for none) and marks its button selected.
     */
    private void showBoard(int index) {
        for (int i = 0; i < boards.getChildCount(); i++) {
            boards.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        boards.setVisibility(index >= 0 && index < boards.getChildCount() ? View.VISIBLE : View.GONE);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setSelected(i == index);
        }
    }

    private void showSoftInput() {
        EditText editText = getCurrentEditText();
        if (editText != null) {
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
            setKeyboardVisible(true);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        setKeyboardVisible(false);
    }

    /**
     * Told when the open board changes: the button ids of the board now open and of the one open
     * before (0 for none).
     */
    public interface KeyListener {
        void onSelectChanged(int current, int previous);
    }

    /**
     * Told when the soft keyboard is asked to show (an edit text touched, a board closed by its
     * button) or to hide (a board opened, reset).
     */
    public interface VisibilityListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }
}
