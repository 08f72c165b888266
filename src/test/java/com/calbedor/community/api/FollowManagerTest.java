package com.calbedor.community.api;

import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * FollowManager as the profile, circle-member and topic screens call it.
 */
public class FollowManagerTest extends BackendTestCase {

    @Test
    public void followThenUnfollow() {
        final UserInfoModel fan = login();
        final UserInfoModel star = login();
        assertTrue(ok(cb -> FollowManager.getInstance().follow(star.getUid(), fan.getUc_ticket(), cb)));
        assertTrue(ok(cb -> FollowManager.getInstance().unfollow(star.getUid(), fan.getUc_ticket(), cb)));
    }
}
