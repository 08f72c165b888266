/*
 * Animation that slides the refresh layout's target upward by hideDistance, turning each frame's
 * absolute position into a relative shift.
 */
package com.calbedor.community.common.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class OffsetAnimation extends Animation {

    final SwipeRefreshLayout refreshLayout;
    int lastOffset = 0;

    OffsetAnimation(SwipeRefreshLayout refreshLayout) {
        super();
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Only the change since the last frame is applied. With hideDistance 120, time 0.5 gives
        // -60, so a previous -30 moves it by -30.
        final int targetTop = (int) (-refreshLayout.hideDistance * interpolatedTime);
        // 设置偏移
        refreshLayout.setTargetOffsetTopAndBottom(targetTop - lastOffset, true
                /* requires update */);
        lastOffset = targetTop;
    }
}
