/*
 * Animation listener for the photo chooser that hides the album list layout once the animation
 * ends and ignores the start and repeat events.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画结束后隐藏相册列表
 *
 */
class PhotoChooseAnimationListener implements Animation.AnimationListener {

    final AhPhotoChooseActivity activity;

    PhotoChooseAnimationListener(AhPhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding at the end rather than the start lets the animation play on the visible list
        // before the list goes GONE.
        activity.albumsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
