/*
 * Checks BaseActivity's navigation and page-view logging with a subclass that has a fixed page id
 * and a plain target activity. The started intent and the pending transition animations are read
 * from the activity's Robolectric shadow. Logged page views are read back as PVLogModel rows
 * through LitePal's DataSupport.
 */
package com.calbedor.community.common.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calbedor.community.R;
import com.calbedor.community.common.bean.PVLogModel;
import com.calbedor.community.common.interfaces.BaseInitialization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * A fixed page id lets the intent extra and the log row be compared against a known value.
     */
    public static class PageActivity extends BaseActivity {
        @Override
        public String getPageId() {
            return "1004000";
        }
    }

    public static class OtherActivity extends Activity {
    }

    @Test
    public void opensAPageWithItsTransitionAndSource() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("circle_id", 7);

        // The started intent targets OtherActivity, carries this page's id under PAGE_FROM_KEY,
        // and keeps the bundle's extras. PUSH_UP_DOWN enters with push_up_in.
        activity.openPageWithTransition(OtherActivity.class, bundle, BaseInitialization.TransitionType.PUSH_UP_DOWN);

        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(OtherActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1004000", started.getStringExtra(BaseActivity.PAGE_FROM_KEY));
        assertEquals(7, started.getIntExtra("circle_id", 0));
        assertEquals(R.anim.push_up_in, shadow.getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void logsItsPageViewWithTheSourcePage() {
        // The source page id arrives as the intent extra. After setup there is exactly one
        // page-view row, pairing this page's id with that source id.
        Intent intent = new Intent().putExtra(BaseActivity.PAGE_FROM_KEY, "3001000");
        Robolectric.buildActivity(PageActivity.class, intent).setup();

        List<PVLogModel> rows = DataSupport.findAll(PVLogModel.class);
        assertEquals(1, rows.size());
        assertEquals("1004000", rows.get(0).getCurrentPageId());
        assertEquals("3001000", rows.get(0).getFromPageId());
    }

    @Test
    public void finishingWithATransitionPlaysItsExit() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        // Finishing with ZOOM_IN both marks the activity as finishing and queues activity_pic_out
        // as its exit animation.
        activity.finishWithTransition(BaseInitialization.TransitionType.ZOOM_IN);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.activity_pic_out, Shadows.shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
