/*
 * Routes every click, from the button and from the popup's menu, through one onClick. The button
 * opens the menu, an item stores a pending selection runnable, and any other click just closes the
 * menu. Closing rotates the button back, and the pending selection is posted only after that
 * animation ends, through onAnimationFinished, so the listener runs once the popup is gone. The
 * menu is padded into place from offsets that a global layout listener supplies.
 */
package com.calbedor.community.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.community.R;

/**
 * Floating "+" button. A click opens a popup of the three publish types (1 dynamic, 2 post,
 * 3 question); choosing one closes the popup and reports the type to the select listener.
 */
public class PostButton extends TextView implements View.OnClickListener {

    /** Receives the publish type chosen in the popup. */
    public interface PostButtonListener {
        void onSelect(int type);
    }

    PostButtonListener selectListener;
    int rightOffset;
    int bottomOffset;
    private PopupWindow popup;
    /**
     * The chosen type's runnable, held from the item click until the closing animation ends; it is
     * null when nothing was chosen.
     */
    private Runnable pendingSelect;

    public PostButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(new PostButtonLayoutListener(this));
    }

    public void setOnClickItemListener(PostButtonListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            showMenu();
        } else if (v.getId() == R.id.post_button_dynamic) {
            select(new PostButtonSelectOneRunnable(this));
        } else if (v.getId() == R.id.post_button_posts) {
            select(new PostButtonSelectTwoRunnable(this));
        } else if (v.getId() == R.id.post_button_ask) {
            select(new PostButtonSelectThreeRunnable(this));
        } else {
            // Reached by a click on the menu's background outside the three items, which closes
            // the menu without a choice.
            handleBack();
        }
    }

    private void showMenu() {
        View menu = LayoutInflater.from(getContext()).inflate(R.layout.post_button_menu, null);
        menu.setOnClickListener(this);
        menu.findViewById(R.id.post_button_dynamic).setOnClickListener(this);
        menu.findViewById(R.id.post_button_posts).setOnClickListener(this);
        menu.findViewById(R.id.post_button_ask).setOnClickListener(this);
        menu.setFocusableInTouchMode(true);
        menu.setOnKeyListener(new PostButtonKeyListener(this));
        // The popup covers the whole root view and is focusable, so back key presses reach the
        // menu's key listener.
        popup = new PopupWindow(menu, getRootView().getWidth(), getRootView().getHeight(), true);
        popup.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popup.setOnDismissListener(new PostButtonDismissListener(this));
        popup.showAtLocation(this, Gravity.NO_GRAVITY, 0, 0);
        post(new PostButtonUpdateRunnable(this));
        // Turns the + by 45 degrees into an ×.
        ObjectAnimator.ofFloat(this, "rotation", 0, 45).setDuration(200).start();
    }

    private void select(Runnable selection) {
        pendingSelect = selection;
        handleBack();
    }

    /** Closes the popup, turning the "+" back; a chosen type is reported when that ends. */
    void handleBack() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // The animation starts from the current angle, so closing while the button is still
        // opening still ends upright.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", getRotation(), 0).setDuration(200);
        animator.addListener(new PostButtonAnimatorListener(this));
        animator.start();
    }

    void onAnimationFinished() {
        if (pendingSelect != null && selectListener != null) {
            post(pendingSelect);
        }
        // Cleared in every case, so a later close without a choice reports nothing.
        pendingSelect = null;
    }

    /** Places the popup's menu over the button, by the offsets the layout listener measured. */
    void update() {
        if (popup != null && popup.isShowing()) {
            View menu = popup.getContentView().findViewById(R.id.post_button_menu_items);
            // Right and bottom padding push the items in from the corner so they sit above the
            // button, clear of its height.
            menu.setPadding(0, 0, rightOffset, bottomOffset + getHeight());
        }
    }
}
