/*
 * Front panel of a slide-to-delete row. While the linked SlideDeleteLayout is not closed, it takes
 * every touch away from its children, handles the events itself, and closes the slide layout when
 * the finger lifts. When the slide layout is closed, it acts like a plain LinearLayout.
 * setSlideDeleteLayout must be called before any touch arrives, because both touch handlers read
 * that field without a null check.
 */
package com.calbedor.community.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class FrontLayout extends LinearLayout {
    private SlideDeleteLayout slideDeleteLayout;
    public FrontLayout(Context context) {
        super(context);
    }
    public FrontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public FrontLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setSlideDeleteLayout(SlideDeleteLayout slideDeleteLayout) {
        this.slideDeleteLayout = slideDeleteLayout;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(slideDeleteLayout.getStatus() == SlideDeleteLayout.Status.Close)
            return super.onInterceptTouchEvent(ev);
        else
            return true;

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This stays true while the slide layout is open, so the whole gesture is handled here
        // even though only ACTION_UP does anything.
        boolean result=true;
        if(slideDeleteLayout.getStatus() == SlideDeleteLayout.Status.Close)
            result = super.onTouchEvent(event);
        else {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP) {
                slideDeleteLayout.close();
            }
        }
        return result;
    }
}
