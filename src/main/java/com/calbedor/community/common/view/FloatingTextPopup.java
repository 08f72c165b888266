/*
 * A backgroundless popup that ignores touches, shows styled text beside an anchor view and
 * animates it upward while it fades. When the 800 ms animation ends the popup dismisses itself and
 * re-enables the anchor, undoing any disabling the caller did before show().
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text (the like button's "+1") that rises from a view and fades out, then enables the
 * view again.
 */
public class FloatingTextPopup extends PopupWindow {
    private final TextView textView;

    public FloatingTextPopup(Context context) {
        super(context);
        textView = new TextView(context);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        // Not touchable, so taps pass through to the views below while the text floats.
        setTouchable(false);
    }

    public void setText(String text, int color, int textSizeSp) {
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }

    public void show(final View anchor) {
        // Places the popup's left edge at the anchor's horizontal middle and lifts it by the
        // anchor's height; a 100 by 60 anchor puts it 50 px right and 60 px up from the drop-down
        // spot, level with the anchor's top.
        showAsDropDown(anchor, anchor.getWidth() / 2, -anchor.getHeight());
        AnimationSet set = new AnimationSet(true);
        // Moves the text up by one more anchor height over the animation, relative to where it
        // starts.
        set.addAnimation(new TranslateAnimation(0, 0, 0, -anchor.getHeight()));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(800);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
                // Runs only when the animation ends, so the anchor stays in whatever state the
                // caller left it for the whole 800 ms.
                anchor.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(set);
    }
}
