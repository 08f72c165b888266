/*
 * Checks the start-up path under Robolectric against the backend that BackendTestCase provides.
 * The splash screen's next screen must be the user guide on a first launch and the main screen on
 * the launch after it. The main screen, once rebuilt by recreate, must show exactly one of its
 * four pages.
 */
package com.calbedor.community;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import com.calbedor.community.api.BackendTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends BackendTestCase {

    /**
     * Builds the splash screen and lets two seconds of main-looper time pass so its delayed posts
     * run. Returns the next started activity, or null if none was started.
     */
    private Intent launchAndWait() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheMainScreen() {
        Intent next = launchAndWait();
        assertEquals(UserGuideActivity.class.getName(), next.getComponent().getClassName());

        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, next).setup().get();
        guide.findViewById(R.id.jump_tv).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // The second launch in the same test is expected to go straight to the main screen,
        // without the guide.
        assertEquals(MainActivity.class.getName(), launchAndWait().getComponent().getClassName());
    }

    @Test
    public void theMainScreenRebuiltAfterARotationShowsOnePage() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate runs the rebuild a rotation causes, so this test checks that the rebuild leaves
        // no extra page visible.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pages = (ViewGroup) main.get().findViewById(R.id.main_container);
        int shown = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        assertEquals(4, pages.getChildCount());
        assertEquals(1, shown);
    }
}
