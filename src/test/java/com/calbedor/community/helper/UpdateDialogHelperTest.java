/*
 * Checks the update prompt built from version models parsed from JSON. A cancelled non-forced
 * prompt is not shown again when the third argument is true. A forced update's cancel button
 * finishes the host activity. An isupdate of 0 shows no dialog.
 */
package com.calbedor.community.helper;

import android.app.Activity;
import android.app.Dialog;

import com.calbedor.community.common.R;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.UpdateVersionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Every version built here reports an update; only forceupdate changes, and the tests pass 0
     * or 1.
     */
    private UpdateVersionModel version(int force) {
        return JsonUtils.fromJson("{\"isupdate\":1,\"title\":\"新版本\",\"url\":\"http://upload.example/app.apk\",\"forceupdate\":" + force + "}",
                UpdateVersionModel.class);
    }

    @Test
    public void cancelMutesTheDailyPromptAndAForcedUpdateCannotBeCancelled() {
        UpdateDialogHelper.showUpdateDialog(activity, version(0), true);
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.dialog_confirm_negative).performClick();
        UpdateDialogHelper.showUpdateDialog(activity, version(0), true);
        // The first dialog still being the latest proves that the second call opened nothing new
        // after the cancel.
        assertSame(first, ShadowDialog.getLatestDialog());

        UpdateDialogHelper.showUpdateDialog(activity, version(1), false);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_negative).performClick();
        // With forceupdate 1 the negative button finishes the host activity, not only the dialog.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUpdateShowsNothing() {
        UpdateDialogHelper.showUpdateDialog(activity, JsonUtils.fromJson("{\"isupdate\":0}", UpdateVersionModel.class), false);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
