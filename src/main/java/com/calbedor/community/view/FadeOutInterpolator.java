package com.calbedor.community.view;

import android.graphics.Color;
import android.view.animation.LinearInterpolator;

class FadeOutInterpolator extends LinearInterpolator {

    final BigPhotoViewer owner;

    FadeOutInterpolator(BigPhotoViewer owner) {
        this.owner = owner;
    }

    @Override
    public float getInterpolation(float input) {

        owner.titleBar.setAlpha(1.0f - input);
        // Mirrors the fade-in. Input 0.25 gives 255 - 127 = 128, and alpha reaches 0 at input 1.
        int alpha = 0xFF - (int) (0xFF * Math.sqrt(input));

        owner.contentView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        return super.getInterpolation(input);
    }
}
