/*
 * EditText that, while touched, asks its grandparent not to intercept touch events, so the field's
 * own scrolling wins over a scrolling container; the request is lifted again when the finger goes
 * up.
 */
package com.calbedor.community.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ScrollEditText extends EditText {


    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }



    /**
     * Needs two ancestor levels: getParent().getParent() must be non-null, or this throws. The
     * disallow request is repeated on every event of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      getParent().getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
          case MotionEvent.ACTION_UP:
            getParent().getParent().requestDisallowInterceptTouchEvent(false);
            break;
        }
        return super.onTouchEvent(event);
    }
}
