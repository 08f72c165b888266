/*
 * Finishes a refresh-layout animation. While the layout is refreshing it starts the spinner and
 * may notify the listener; otherwise it stops the spinner, hides the circle and moves it back to
 * its original top.
 */
package com.calbedor.community.common.view;

import android.view.View;
import android.view.animation.Animation;

class RefreshAnimationListener implements Animation.AnimationListener {

    final SwipeRefreshLayout refreshLayout;

    RefreshAnimationListener(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (refreshLayout.refreshing) {
            refreshLayout.progressDrawable.start();
            // The callback fires only when the notify flag is set and a listener exists, so
            // refreshes started without notify stay silent.
            if (refreshLayout.notify && refreshLayout.listener != null) {
                refreshLayout.listener.onRefresh();
            }
        } else {
            refreshLayout.progressDrawable.stop();
            refreshLayout.circleView.setVisibility(View.GONE);
            // 隐藏进度条
            refreshLayout.setTargetOffsetTopAndBottom(refreshLayout.originalOffsetTop - refreshLayout.currentTargetOffsetTop, true
                    /* requires update */);
        }
        // Records where the circle actually ended, so later relative offsets are measured from
        // that top.
        refreshLayout.currentTargetOffsetTop = refreshLayout.circleView.getTop();
    }
}
