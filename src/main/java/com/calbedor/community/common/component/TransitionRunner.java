/*
 * Turns a child-finish notification into finishing the held BaseActivity with the FADE_NO_DURATION
 * transition.
 */
package com.calbedor.community.common.component;

import com.calbedor.community.common.interfaces.ActivityFinishListener;
import com.calbedor.community.common.interfaces.BaseInitialization;

class TransitionRunner implements ActivityFinishListener {
    final BaseActivity activity;

    TransitionRunner(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildFinish() {
        activity.finishWithTransition(BaseInitialization.TransitionType.FADE_NO_DURATION);
    }
}
