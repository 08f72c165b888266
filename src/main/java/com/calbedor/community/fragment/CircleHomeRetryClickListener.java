/*
 * Retry click handler that asks the CircleHomeFragment's presenter to load the circles again,
 * whatever view was clicked.
 */
package com.calbedor.community.fragment;

import android.view.View;

/**
 * 重试按钮点击
 */
class CircleHomeRetryClickListener implements View.OnClickListener {

    final CircleHomeFragment fragment;

    CircleHomeRetryClickListener(CircleHomeFragment circleHomeFragment) {
        fragment = circleHomeFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.loadCircles();
    }
}
