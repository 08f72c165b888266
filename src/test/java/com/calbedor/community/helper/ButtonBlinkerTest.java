/*
 * Checks ButtonBlinker switching a text's colour between two styles, stepping time forward on
 * Robolectric's main looper.
 */
package com.calbedor.community.helper;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calbedor.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ButtonBlinkerTest {

    @Test
    public void alternatesEvery250msThenStopsOnTheLastStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(activity);
        activity.setContentView(text);
        // One TextView is passed both as the button and as the text whose colour changes.
        View button = text;
        int blue = RuntimeEnvironment.getApplication().getResources().getColor(R.color.c_1_2f91fc);
        int white = RuntimeEnvironment.getApplication().getResources().getColor(R.color.c_13_ffffff);

        // Straight after the call the text is blue, so the first style is applied at once rather
        // than after a delay.
        ButtonBlinker.blink(button, text, 0, 3);
        assertEquals(blue, text.getCurrentTextColor());
        // idleFor moves the looper clock on by 250 ms, which runs the next step and turns the text
        // white.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(white, text.getCurrentTextColor());
        // Five seconds is well past any remaining steps, so the colour read here is the one
        // blinking stops on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(blue, text.getCurrentTextColor());
    }
}
