/*
 * Action for the start button that appears on the last guide page: it opens MainActivity with a
 * fade, then finishes the guide activity with the system transition.
 */
package com.calbedor.community;

import android.view.View;

import com.calbedor.community.common.interfaces.BaseInitialization;

class GuideStartClickListener implements View.OnClickListener {
     final UserGuideActivity activity;
    
     GuideStartClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPageWithTransition(MainActivity.class,null, BaseInitialization.TransitionType.FADE);
        activity.finishWithTransition(BaseInitialization.TransitionType.SYSTEM);
    }
}
