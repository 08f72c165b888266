/*
 * A smooth scroller that asks the layout manager for the scroll direction and moves at a fixed 100
 * ms per inch.
 */
package com.calbedor.community.manager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class SmoothScroller extends LinearSmoothScroller {
    final SmoothScrollLayoutManager layoutManager;

    SmoothScroller(SmoothScrollLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 480 dpi, 100 / 480 is about 0.21, so 1000 px takes about 208
        // ms.
        return 100F / displayMetrics.densityDpi;
    }
}
