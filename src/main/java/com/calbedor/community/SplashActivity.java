/*
 * Posts a SplashRunnable with a 1.5-second delay on creation. It tracks in resumed whether the
 * activity is between onResume and onPause. initContentLayout picks the next screen from the
 * first-launch preference, opens it with a fade and then finishes this activity.
 */
package com.calbedor.community;

import android.os.Bundle;
import android.os.Handler;

import com.calbedor.community.common.component.BaseActivity;
import com.calbedor.community.common.interfaces.BaseInitialization;
import com.calbedor.community.common.utils.PreferenceUtils;

/**
 * Launcher: shows the logo, then opens the guide on the first launch and the main screen after.
 */
public class SplashActivity extends BaseActivity {
    private static final long SPLASH_DELAY = 1500;
    /**
     * Package-visible, so other classes in this package can read whether the splash is in the
     * foreground.
     */
    boolean resumed;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentViewResWithColor(R.layout.logo_activity, R.color.c_1_2f91fc);
        // The delay is in milliseconds, and the runnable holds this activity.
        handler.postDelayed(new SplashRunnable(this), SPLASH_DELAY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    void initContentLayout() {
        Class next = PreferenceUtils.isFirstLaunch(this) ? UserGuideActivity.class : MainActivity.class;
        openPageWithTransition(next, null, BaseInitialization.TransitionType.FADE);
        // Finishing after opening the next page removes the splash from the back stack, so Back
        // from the next screen does not return to it.
        finishWithTransition(BaseInitialization.TransitionType.SYSTEM);
    }
}
