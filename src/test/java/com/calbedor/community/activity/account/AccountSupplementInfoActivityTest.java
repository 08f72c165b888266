package com.calbedor.community.activity.account;

import android.content.Intent;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSupplementInfoActivityTest extends AccountTestCase {

    private AccountSupplementInfoActivity open(int loginType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSupplementInfoActivity.class);
        intent.putExtra("Login_type", loginType);
        return Robolectric.buildActivity(AccountSupplementInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aNewPhoneUserCompletesTheProfileThenSeesTheCircles() {
        UserInfoModel user = login();
        AccountSupplementInfoActivity screen = open(1001);
        assertEquals(View.GONE, screen.findViewById(R.id.bind_phone_layout).getVisibility());
        assertEquals(user.getUname(), screen.mEdit_Name.getText().toString());

        type(screen.mEdit_Name, "新车主");
        click(screen.findViewById(R.id.account_supplement_info_sex_female));
        click(screen.mBtn_Submit);
        until("saved", screen::isFinishing);
        assertEquals(AccountCircleRecommendActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        until("the user holds the new profile", () -> "新车主".equals(UserSession.getInstance().loadUserInfo().getUname()));
        UserInfoModel saved = UserSession.getInstance().loadUserInfo();
        assertEquals("女", saved.getSex());
        assertTrue(saved.getHead_img_w80(), saved.getHead_img_w80().startsWith("http://img.cdn.example/"));
        assertEquals("0", saved.getNeed_fill_userinfo());
    }

    @Test
    public void theNicknameIsCheckedBeforeAnythingIsSent() {
        login();
        AccountSupplementInfoActivity screen = open(1001);
        type(screen.mEdit_Name, "");
        click(screen.mBtn_Submit);
        assertEquals("昵称不能为空", toast());
        type(screen.mEdit_Name, "a#");
        click(screen.mBtn_Submit);
        assertEquals("2-10位以内，不含特殊字符", toast());
        assertFalse(screen.isFinishing());
    }
}
