package com.calbedor.community.api;

import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/**
 * The session kept in the database: a login survives a restart of the process state, a second
 * login replaces the first, and an edit is stored on the user's row.
 */
public class UserSessionTest extends BackendTestCase {

    private static UserInfoModel afterRestart() throws Exception {
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return UserSession.getInstance().loadUserInfo();
    }

    @Test
    public void loginIsKeptAndReplaced() throws Exception {
        UserInfoModel first = login();
        assertEquals(first.getUc_ticket(), afterRestart().getUc_ticket());

        UserInfoModel second = login();
        UserInfoModel stored = afterRestart();
        assertEquals(second.getUid(), stored.getUid());
        assertEquals(second.getUc_ticket(), stored.getUc_ticket());

        stored.setUname("changed");
        UserSession.getInstance().updateUserInfo(stored);
        assertEquals("changed", afterRestart().getUname());
    }
}
