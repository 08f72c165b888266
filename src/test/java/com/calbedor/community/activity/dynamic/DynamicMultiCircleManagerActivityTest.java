/*
 * Drives the circle picker end to end. The publish page is opened from the inner-launch link with
 * a circle already chosen, its add button is tapped, and the picker is built from the intent that
 * tap started for result. Circles are added through search results until the cap toast shows, and
 * one chip is tapped away. The picker's result is then handed back to the publish page's shadow
 * with the same intent, so the publish page's own chip row can be checked.
 */
package com.calbedor.community.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calbedor.community.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The circle picker the publish page opens from its add-circle button: circles found by a search
 * are added up to three, a chosen one is taken out again, and the choice goes back to the publish
 * page.
 */
public class DynamicMultiCircleManagerActivityTest extends DynamicScreenTestCase {

    /** Searches the keyword and taps the found circle at a position. */
    static void addFound(DynamicMultiCircleManagerActivity picker, String keyword, int position) {
        ((EditText) picker.findViewById(R.id.multi_circle_manager_search_edit)).setText(keyword);
        // Search results arrive asynchronously, so this waits until the list both holds a row at
        // the requested position and is visible, idling the main looper meanwhile.
        final RecyclerView found = (RecyclerView) picker.findViewById(R.id.dynamic_multi_circle_search_result);
        until(() -> found.getAdapter().getItemCount() > position && found.getVisibility() == android.view.View.VISIBLE);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition returns null.
        found.measure(0, 0);
        found.layout(0, 0, 480, 2000);
        found.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Joins the chip names, each followed by '|'. Children without the name view are skipped, so
     * chips "A", "B" give "A|B|" and an empty group gives "".
     */
    static String shown(ViewGroup chips) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView name = (TextView) chips.getChildAt(i).findViewById(R.id.dynamic_multi_circle_selected_txt);
            if (name != null) {
                names.append(name.getText()).append('|');
            }
        }
        return names.toString();
    }

    @Test
    public void picksUpToThreeCirclesAndHandsThemToThePublishPage() {
        login();
        // The tag name in the link shows up as the already chosen chip, which is why the first
        // check expects "改装|" before anything is added.
        Intent link = new Intent("com.calbedor.community.action_LAUNCH_INNER", DynamicPublishActivity.buildPublishUri(0, 3, "改装"));
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class, link).setup().get();
        ShadowActivity publishScreen = shadowOf(publish);
        publish.findViewById(R.id.dynamic_publish_add_topic_btn).performClick();
        // This intent is kept because receiveResult needs the one that was started for result to
        // match the request.
        Intent opened = publishScreen.getNextStartedActivityForResult().intent;

        DynamicMultiCircleManagerActivity picker = Robolectric.buildActivity(DynamicMultiCircleManagerActivity.class, opened).setup().get();
        ViewGroup chosen = (ViewGroup) picker.findViewById(R.id.multi_circle_manager_selected_flow_layout);
        assertEquals("改装|", shown(chosen));
        addFound(picker, "车友会", 0);
        addFound(picker, "车友会", 1);
        assertEquals("改装|北京车友会|上海车友会|", shown(chosen));
        // With the preset circle and two added ones the cap is reached, so a third add shows the
        // toast and leaves the count at 3.
        addFound(picker, "车友会", 2);
        assertEquals("最多可添加三个话题", toast());
        assertEquals(3, chosen.getChildCount());

        // A chosen circle is taken out with a tap, and the rest goes back.
        chosen.getChildAt(1).performClick();
        ((EditText) picker.findViewById(R.id.multi_circle_manager_search_edit)).setText("");
        picker.findViewById(R.id.multi_circle_manager_search_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent goes to the publish page's onActivityResult. Chip 1, the
        // first circle that was added, has been taken out, so only the preset circle and the
        // second added one come back.
        publishScreen.receiveResult(opened, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("改装|上海车友会|", shown((ViewGroup) publish.findViewById(R.id.dynamic_publish_add_topic_selected)));
    }
}
