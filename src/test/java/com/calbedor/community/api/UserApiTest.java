package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRoleModel;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * UserApi as the start-up code calls it: the roles of a moderator (the SMS code and the login are
 * BackendTestCase.login()'s).
 */
public class UserApiTest extends BackendTestCase {

    @Test
    public void rolesOfAModerator() {
        final UserInfoModel moderator = login("13800000001");
        NetModel<List<UserRoleModel>> roles = ok(cb -> UserApi.getInstance().getUserRoles(moderator.getUid() + "", cb));
        assertEquals("1", roles.getResult().get(0).getBbs_id());
    }
}
