/*
 * Checks the report-reason picker and report submission for a logged-in account. Reasons must
 * first be cached under the "report_type" preference by MessageCountPresenter. After that,
 * showReportDialog shows a picker and passes the chosen id and name to the callback. With nothing
 * cached, no dialog appears and the callback gets type 0.
 */
package com.calbedor.community.helper;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.calbedor.community.R;
import com.calbedor.community.activity.account.AccountTestCase;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.presenter.profile.MessageCountPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReportHelperTest extends AccountTestCase {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Starts at -1 so an assertion can tell whether the callback ran at all: a positive value
     * means a reason was picked, and 0 means the callback ran with no reason.
     */
    private int pickedType = -1;
    private String pickedName;

    private void pick() {
        ReportHelper.showReportDialog(activity, (typeId, typeName) -> {
            pickedType = typeId;
            pickedName = typeName;
        });
    }

    @Test
    public void aReasonIsPickedAndTheReportReachesTheServer() {
        UserInfoModel user = login();
        new MessageCountPresenter().loadReportTypes();
        // The picker builds its options from this cached preference, so the dialog must not open
        // before the load has written it.
        until("the reasons are cached", () -> !TextUtils.isEmpty(PreferenceUtils.getString("report_type")));

        pick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.option_picker_submit).performClick();
        assertTrue(pickedType > 0);
        assertTrue(!TextUtils.isEmpty(pickedName));

        // The id picked in the dialog is sent as the report type, so this step depends on the
        // picker having returned a real server id above.
        ReportHelper.submitReport(activity, pickedType, 7L, 8L, 9L);
        until("the server thanks", () -> "举报成功，感谢您的支持".equals(toast()) || "举报成功".equals(toast()));
    }

    @Test
    public void withoutCachedReasonsNoDialogShowsAndTheCallerIsToldType0() {
        pick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, pickedType);
    }
}
