package com.calbedor.textlink;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method of texts with link spans: a tap on a link clicks it. LinkConsumableTextView
 * asks handleTouchEvent first, so a touch on a link goes to the link alone.
 */
public class TextLinkHelper extends LinkMovementMethod {
    private static TextLinkHelper instance;

    public static TextLinkHelper getInstance() {
        if (instance == null) {
            instance = new TextLinkHelper();
        }
        return instance;
    }

    public static TextLinkHelper createMovementMethod() {
        return getInstance();
    }

    /**
     * True when the touch is on a link; the link then gets it (a click on the finger's lift).
     */
    public boolean handleTouchEvent(TextView widget, Spannable text, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        if (text.getSpans(offset, offset, ClickableSpan.class).length == 0) {
            return false;
        }
        onTouchEvent(widget, text, event);
        return true;
    }
}
