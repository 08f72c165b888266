/*
 * A Scroller that ignores any requested duration. Both startScroll overloads use the stored
 * duration, which is 600 ms unless setDuration changes it, so every ViewPager page change animates
 * in the same time.
 */
package com.calbedor.community.manager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 自定义动画时长
 */
class FixedDurationScroller extends Scroller {
    /** 持续时长 */
    private int duration = 600;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration parameter is shadowed, and this.duration is what the scroll actually uses.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
