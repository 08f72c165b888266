/*
 * Animation listener that sets the bottom control bar to GONE once its leave animation ends.
 */
package com.calbedor.videoplayer;

import android.view.View;
import android.view.animation.Animation;

class HideBottomAnimationListener extends VideoPlayerActivity.EmptyAnimationListener {
    final VideoPlayerActivity activity;

    HideBottomAnimationListener(VideoPlayerActivity activity) {
        // EmptyAnimationListener is an inner class of the activity, so its constructor needs this
        // enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        activity.bottomLayout.setVisibility(View.GONE);
    }
}
