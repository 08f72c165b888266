/*
 * Handles a tap on the big photo by either toggling the title bar or closing the activity.
 */
package com.calbedor.community.activity.dynamic;

import android.view.View;

import com.calbedor.community.common.interfaces.BaseInitialization;

/*package*/ class BigPhotoToggleClickListener implements View.OnClickListener {

    private final DynamicBigPhotoActivity activity;

    BigPhotoToggleClickListener(DynamicBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.fromPublish) {
            // Passes true when the title layout is GONE, so each tap shows a hidden title and
            // hides a shown one.
            activity.toggleTitle(activity.titleLayout.getVisibility() == View.GONE);
        } else {
            activity.finishWithTransition(BaseInitialization.TransitionType.ZOOM_IN);
        }
    }
}
