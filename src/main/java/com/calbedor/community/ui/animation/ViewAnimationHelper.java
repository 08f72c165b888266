/*
 * Resets a recycled view's transforms to their defaults through ViewCompat.
 */
package com.calbedor.community.ui.animation;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;

public final class ViewAnimationHelper
{

    // Restores alpha, scale, translation, rotation and pivot of a recycled view.
    public static void clear(View view)
    {
        ViewCompat.setAlpha(view, 1.0F);
        ViewCompat.setScaleY(view, 1.0F);
        ViewCompat.setScaleX(view, 1.0F);
        ViewCompat.setTranslationY(view, 0.0F);
        ViewCompat.setTranslationX(view, 0.0F);
        ViewCompat.setRotation(view, 0.0F);
        ViewCompat.setRotationY(view, 0.0F);
        ViewCompat.setRotationX(view, 0.0F);
        // The pivot goes back to the center from the measured size, using integer division; a
        // 100x61 view gets pivot (50, 30).
        view.setPivotY(view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        // Also clears the interpolator on the view's property animator.
        ViewCompat.animate(view).setInterpolator((Interpolator) null);
    }
}
