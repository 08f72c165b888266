package com.calbedor.community.ui.animation;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Static helper that resets a view's animated properties so a recycled view does not keep values
 * from an earlier animation.
 */
public final class ViewAnimationHelper
{

    // Restores alpha, scale, translation, rotation and pivot of a recycled view.
    public static void clear(View view)
    {
        ViewCompat.c(view, 1.0F);
        ViewCompat.j(view, 1.0F);
        ViewCompat.i(view, 1.0F);
        ViewCompat.b(view, 0.0F);
        ViewCompat.a(view, 0.0F);
        ViewCompat.f(view, 0.0F);
        ViewCompat.h(view, 0.0F);
        ViewCompat.g(view, 0.0F);
        // The pivot goes back to the centre of the measured size. Integer division drops the half
        // pixel, so a height of 101 gives 50, and an unmeasured view gets 0.
        view.setPivotY(view.getMeasuredHeight() / 2);
        ViewCompat.k(view, view.getMeasuredWidth() / 2);
        ViewCompat.v(view).setInterpolator((Interpolator) null);
    }
}
