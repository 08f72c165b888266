/*
 * Robolectric tests that start InitService and UploadPvService and poll with until() for their
 * asynchronous effects. The first test checks that start-up stores the upload address and
 * overwrites a locally changed user name with the server's copy. The second checks that an unknown
 * ticket ends the session. The third checks that saved page-view logs are sent, deleted locally,
 * and that the service then stops itself.
 */
package com.calbedor.community.service;

import com.calbedor.community.activity.account.AccountTestCase;
import com.calbedor.community.api.PvLogDomain;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.bean.PVLogModel;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartServicesTest extends AccountTestCase {

    @Test
    public void startUpStoresTheConfigAndRefreshesTheSignedInUser() {
        UserInfoModel user = login();
        String name = user.getUname();
        // The name is changed only in the local row, so seeing the original name again proves that
        // the service fetched the user from the server.
        user.setUname("stale");
        user.save();

        Robolectric.buildService(InitService.class).create().startCommand(0, 1);
        until("the upload address is stored",
                () -> "http://upload.example/club/carfastup".equals(PreferenceUtils.getString("key_system_config_upload_url")));
        until("the user is read again", () -> name.equals(UserSession.getInstance().loadUserInfo().getUname()));
        // Exactly one row shows that the refresh updated the existing user instead of adding a
        // second one.
        assertEquals(1, DataSupport.findAll(UserInfoModel.class).size());
    }

    @Test
    public void aTicketTheServerNoLongerKnowsLogsOut() {
        UserInfoModel user = login();
        user.setUc_ticket("expired");
        user.save();

        Robolectric.buildService(InitService.class).create().startCommand(0, 1);
        until("logged out", () -> !UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void pageViewUploadSendsTheLogsThenStops() {
        PVLogModel log = new PVLogModel();
        log.setFromPageId("0");
        log.setCurrentPageId("1001000");
        PvLogDomain.getInstance().savePvLog(log);
        // Waiting for the row first means the final count of 0 shows that the log was uploaded and
        // deleted, not that it was never written.
        until("saved", () -> DataSupport.findAll(PVLogModel.class).size() == 1);

        UploadPvService service = Robolectric.buildService(UploadPvService.class).create().startCommand(0, 1).get();
        until("stopped", () -> shadowOf(service).isStoppedBySelf());
        assertEquals(0, DataSupport.findAll(PVLogModel.class).size());
    }
}
