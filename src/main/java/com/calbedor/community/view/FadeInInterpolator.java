package com.calbedor.community.view;

import android.graphics.Color;
import android.view.animation.LinearInterpolator;

class FadeInInterpolator extends LinearInterpolator {

    final BigPhotoViewer owner;

    FadeInInterpolator(BigPhotoViewer owner) {
        this.owner = owner;
    }

    @Override
    public float getInterpolation(float input) {

        owner.titleBar.setAlpha(input);
        // The background darkens faster than the linear title fade. Input 0.25 gives alpha 255 *
        // 0.5 = 127.
        int alpha = (int) (0xFF * Math.sqrt(input));
        owner.contentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));

        return super.getInterpolation(input);
    }
}
