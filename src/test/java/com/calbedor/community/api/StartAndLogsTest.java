/*
 * Reads the start-up config and update check from the server. It then covers the page-view log,
 * which is first stored locally through LitePal and then uploaded, leaving the table empty.
 */
package com.calbedor.community.api;

import android.os.Looper;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.bean.PVLogModel;
import com.calbedor.community.model.model.SystemConfigModel;
import com.calbedor.community.model.model.UpdateVersionModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.litepal.crud.DataSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start-up config (CommunityRepository), the update check (AppUpdateService) and the
 * page-view log (PvLogDomain): saved on each page, then uploaded and cleared.
 */
public class StartAndLogsTest extends BackendTestCase {

    @Test
    public void configAndUpdateCheck() {
        final UserInfoModel user = login();
        SystemConfigModel config = ok(cb -> CommunityRepository.getInstance().loadSystemConfig(user.getUc_ticket(), cb));
        assertEquals("http://upload.example/club/carfastup", config.uploadUrl);
        assertEquals("0", config.cmd_logout);
        NetModel<UpdateVersionModel> update = ok(cb -> AppUpdateService.getInstance().checkUpdate(cb));
        assertEquals(0, update.getResult().getIsUpdate());
    }

    @Test
    public void pageViewsSavedThenUploaded() throws Exception {
        PVLogModel log = new PVLogModel();
        log.setFromPageId("3001000");
        log.setCurrentPageId("3005000");
        PvLogDomain.getInstance().savePvLog(log);
        long end = System.currentTimeMillis() + 15000;
        // Polls the LitePal table, idling the main looper, until a row appears or 15 s pass. The
        // size check after the loop fails if none came.
        while (DataSupport.findAll(PVLogModel.class).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Exactly one row is expected, so no earlier page-view log may be stored.
        assertEquals(1, DataSupport.findAll(PVLogModel.class).size());
        ok(cb -> PvLogDomain.getInstance().uploadPvLogs(cb));
        // After a successful upload, the stored rows are gone.
        assertTrue(DataSupport.findAll(PVLogModel.class).isEmpty());
    }
}
