package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MobileValidCodeModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRoleModel;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * UserApi as the login and start-up code calls it: the SMS code, the login with it, the roles.
 */
public class UserApiTest extends BackendTestCase {

    @Test
    public void codeThenLogin() {
        NetModel<MobileValidCodeModel> code = ok(cb -> UserApi.getInstance().requestMobileValidCode("13912345678", cb));
        assertEquals("13912345678", code.getResult().getMobile_number());
        NetModel<UserInfoModel> user = ok(cb -> UserApi.getInstance().login("13912345678", code.getResult().getId(), code.getResult().getCode(), cb));
        assertFalse(user.getResult().getUc_ticket().isEmpty());
    }

    @Test
    public void rolesOfAModerator() {
        final UserInfoModel moderator = login("13800000001");
        NetModel<List<UserRoleModel>> roles = ok(cb -> UserApi.getInstance().getUserRoles(moderator.getUid() + "", cb));
        assertEquals("1", roles.getResult().get(0).getBbs_id());
    }
}
