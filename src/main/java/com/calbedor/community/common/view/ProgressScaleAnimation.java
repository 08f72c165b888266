/*
 * Animation that passes its interpolated time, running from 0 to 1, straight to the refresh
 * layout's setAnimationProgress on every frame.
 */
package com.calbedor.community.common.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ProgressScaleAnimation extends Animation {

    final SwipeRefreshLayout refreshLayout;

    ProgressScaleAnimation(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        refreshLayout.setAnimationProgress(interpolatedTime);
    }
}
