/*
 * Animation that moves the spinner circle from the layout's from position toward its final offset,
 * turning each frame's absolute top into a relative shift.
 */
package com.calbedor.community.common.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ResetPositionAnimation extends Animation{

    final SwipeRefreshLayout refreshLayout;

    ResetPositionAnimation(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Without a custom start, the end is spinnerFinalOffset minus the size of
        // originalOffsetTop: 64 and -40 give 24.
        int target = !refreshLayout.usingCustomStart ? (int) (refreshLayout.spinnerFinalOffset - Math.abs(refreshLayout.originalOffsetTop)) : (int) refreshLayout.spinnerFinalOffset;
        // Moving from -40 toward 24, time 0.5 gives -8; if the top is now -20, the shift is 12.
        int endTarget = refreshLayout.from + (int) ((target -refreshLayout.from) * interpolatedTime);
        int offset = endTarget - refreshLayout.circleView.getTop();
        refreshLayout.setTargetOffsetTopAndBottom(offset, false /* requires update */);
    }
}
