/*
 * Skip action on the guide screen: it opens MainActivity with a fade transition, then finishes the
 * guide with the system transition, which removes it from the back stack.
 */
package com.calbedor.community;

import android.view.View;

import com.calbedor.community.common.interfaces.BaseInitialization;

class GuideSkipClickListener implements View.OnClickListener {
    final UserGuideActivity activity;
    
    GuideSkipClickListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPageWithTransition(MainActivity.class,null, BaseInitialization.TransitionType.FADE);
        activity.finishWithTransition(BaseInitialization.TransitionType.SYSTEM);
    }
}
