/*
 * Offers each touch event to the view's movement method when that method is a TextLinkHelper,
 * passing the view and its text. If the helper consumes the event, the view reports it as handled.
 * Otherwise the stock TextView handling runs, and its result counts only when the consumeClick
 * attribute, read once at construction, is true.
 */
package com.calbedor.textlink.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.calbedor.community.common.ResourceIds;
import com.calbedor.textlink.TextLinkHelper;

public class LinkConsumableTextView extends TextView {
    private boolean consumeClick;

    public LinkConsumableTextView(Context context) {
        this(context, null);
    }

    public LinkConsumableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public LinkConsumableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.styleable.LinkConsumableTextView);
        // When the attribute is absent, or the attribute set is null as in the one-argument
        // constructor, consumeClick stays false; the TypedArray is recycled right after reading.
        consumeClick = array.getBoolean(ResourceIds.styleable.LinkConsumableTextView_consumeClick, false);
        array.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MovementMethod method = getMovementMethod();

        boolean consume = false;
        if (method instanceof TextLinkHelper) {
            TextLinkHelper movementMethod = (TextLinkHelper) method;
            // The cast requires the text to be a Spannable whenever a TextLinkHelper is the
            // movement method.
            Spannable text = (Spannable) getText();
            consume = movementMethod.handleTouchEvent(this, text, event);
        }

        if (consume) {
            return true;
        } else {
            // With consumeClick false, TextView still processes the event but it is reported as
            // unhandled, so the touch can fall through to the parent view.
            return super.onTouchEvent(event) && consumeClick;
        }

    }
}
