package com.calbedor.community.common.view;

import android.view.animation.Interpolator;

/**
 * Fast at first, easing into the end (quintic).
 */
class RefreshLayoutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
