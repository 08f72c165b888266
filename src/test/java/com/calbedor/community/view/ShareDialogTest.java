/*
 * Shows ShareDialogView over a minimal BaseActivity host, then taps the share button with id
 * common_share_weixin for a platform that is not installed. The test expects the dialog to close
 * and one event with id 3004007 to be stored with the topic id as its data. A failure toast must
 * follow, and because it arrives asynchronously the test waits for it on the main looper.
 */
package com.calbedor.community.view;

import android.os.Looper;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.api.BackendTestCase;
import com.calbedor.community.common.bean.PVLogModel;
import com.calbedor.community.common.component.BaseActivity;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ShareDialogTest extends BackendTestCase {

    /**
     * An empty subclass gives Robolectric a concrete activity to build with BaseActivity's
     * behaviour.
     */
    public static class Host extends BaseActivity {
    }

    @Test
    public void aShareToAnAbsentPlatformIsTrackedReportedAndToldAsFailed() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShareEntity entity = new ShareEntity();
        entity.setId(42);
        entity.setTitle("标题");
        entity.setText("正文");
        entity.setTargetUrl("http://community.example/topic/42");
        ShareDialogView dialog = new ShareDialogView(host);
        dialog.showShareDialog(host, null, entity);

        dialog.findViewById(R.id.common_share_weixin).performClick();
        assertFalse(dialog.isShowing());
        List<PVLogModel> logs = DataSupport.where("eventid = ?", "3004007").find(PVLogModel.class);
        assertEquals(1, logs.size());
        assertEquals("topic_id=42", logs.get(0).getEventDataStr());

        // The main looper is idled for up to 15 seconds of wall-clock time until a toast appears.
        // If none appears, the loop stops and the assertion below fails.
        long end = System.currentTimeMillis() + 15000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("分享失败", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
