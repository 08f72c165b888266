/*
 * Finds the link span under a touch and fires it. onTouchEvent hands every event to
 * handleTouchEvent, which maps the touch point to a character offset through the view's layout and
 * looks for ClickableSpans at that offset. Down and up on a link are consumed, and the click fires
 * only on up. Other actions, a view with no layout yet, or a point on plain text return false.
 * getInstance shares one instance, while createMovementMethod builds a new one on each call.
 */
package com.calbedor.textlink;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that clicks the link span under a touch: a touch on a link is handled (the click
 * on its release), any other touch is left to the view.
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
        return new TextLinkHelper();
    }

    public boolean handleTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        // Moves the point into layout coordinates by taking off padding and adding scroll: a touch
        // at x=50 with 10 px left padding and 20 px scrolled gives x=60.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (action == MotionEvent.ACTION_UP) {
            // When several spans cover the offset, only the first one returned is clicked.
            links[0].onClick(widget);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        return handleTouchEvent(widget, buffer, event);
    }
}
