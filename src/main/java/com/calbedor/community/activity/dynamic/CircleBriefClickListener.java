/*
 * Opens the circle brief page for the circle held by the circle dynamics activity, passing it
 * under "circle_entity", and records a tracking event on each click.
 */
package com.calbedor.community.activity.dynamic;

import android.os.Bundle;
import android.view.View;

import com.calbedor.community.activity.circle.CircleBriefActivity;

/**
 * 圈子详情点击listener
 */
/*package*/ class CircleBriefClickListener implements View.OnClickListener {

    private final CircleDynamicsActivity activity;

    CircleBriefClickListener(CircleDynamicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("circle_entity", activity.circle);
        // The request code 40000 identifies this call when a result returns to the activity.
        activity.openPageForResult(CircleBriefActivity.class, bundle, 40000);
        activity.trackEvent("3001002");

    }
}
