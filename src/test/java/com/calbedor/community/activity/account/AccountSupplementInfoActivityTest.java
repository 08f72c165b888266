/*
 * Tests the profile-completion screen that opens after sign-in, with its form chosen by the
 * Login_type extra. For a phone user (1001), the bind-phone block is hidden and the name is
 * prefilled. For a QQ user (3), the block shows and must be filled with a code the backend sent.
 * Submitting saves the profile, opens circle recommendation and updates UserSession, and a
 * MainActivity built before the save must show the new nickname. Name checks happen before any
 * request and leave the screen open.
 */
package com.calbedor.community.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.calbedor.community.MainActivity;
import com.calbedor.community.R;
import com.calbedor.community.activity.common.AHWebViewActivity;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.login.ThirdLoginListener;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.request.ApiUrls;
import com.calbedor.community.presenter.account.SocialLoginPresenter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSupplementInfoActivityTest extends AccountTestCase {

    /**
     * Builds the screen with only the Login_type extra. Callers log in first so the screen has a
     * user to prefill the name from.
     */
    private AccountSupplementInfoActivity open(int loginType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSupplementInfoActivity.class);
        intent.putExtra("Login_type", loginType);
        return Robolectric.buildActivity(AccountSupplementInfoActivity.class, intent).setup().get();
    }

    @Test
    public void aNewPhoneUserCompletesTheProfileThenSeesTheCirclesAndTheNewNameOnTheMineTab() {
        // Logs in first; the profile screen prefills its name field from this user.
        UserInfoModel user = login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AccountSupplementInfoActivity screen = open(1001);
        assertEquals(View.GONE, screen.findViewById(R.id.bind_phone_layout).getVisibility());
        assertEquals(user.getUname(), screen.mEdit_Name.getText().toString());
        Spanned protocol = (Spanned) screen.mTv_Protocol.getText();
        // Calls the first ProtocolLinkSpan's onClick directly, as a tap on the link would. It
        // expects a web-view screen carrying the user agreement address.
        protocol.getSpans(0, protocol.length(), ProtocolLinkSpan.class)[0].onClick(screen.mTv_Protocol);
        assertEquals(ApiUrls.userAgreementUrl, shadowOf(screen).getNextStartedActivity().getStringExtra(AHWebViewActivity.KEY_PAGE_URL));

        type(screen.mEdit_Name, "新车主");
        // Picks the female option; later the saved sex is compared with the value the backend
        // stores for it.
        click(screen.findViewById(R.id.account_supplement_info_sex_female));
        click(screen.mBtn_Submit);
        until("saved", screen::isFinishing);
        assertEquals(AccountCircleRecommendActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // UserSession is updated only after the screen finishes, so the name is polled. Then the
        // sex, an uploaded avatar address and need_fill_userinfo equal to "0" are checked.
        until("the user holds the new profile", () -> "新车主".equals(UserSession.getInstance().loadUserInfo().getUname()));
        UserInfoModel saved = UserSession.getInstance().loadUserInfo();
        assertEquals("女", saved.getSex());
        assertTrue(saved.getHead_img_w80(), saved.getHead_img_w80().startsWith("http://img.cdn.example/"));
        assertEquals("0", saved.getNeed_fill_userinfo());
        // The main screen was built before the profile was saved, so it must pick up the new name
        // without being rebuilt.
        assertEquals("新车主", ((TextView) main.findViewById(R.id.nickname)).getText().toString());
    }

    /**
     * The platform's answers are handed to the sign-in listener as the Umeng SDK hands them; the
     * rest is the app's: the new account has no phone, so the form asks for one.
     */
    @Test
    public void aNewQqUserBindsAPhoneAndPicksAnAvatarInTheProfile() throws Exception {
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        Map<String, String> auth = new HashMap<String, String>();
        auth.put("uid", "qq-openid-1");
        auth.put("access_token", "token");
        Map<String, String> profile = new HashMap<String, String>();
        profile.put("screen_name", "企鹅车主");
        profile.put("gender", "男");
        // Builds Umeng's completion listener by hand, with an openid and token in auth and a name
        // and gender in profile. It then reports a successful QQ result.
        new ThirdLoginListener(new SocialLoginPresenter(login, login), auth, UMShareAPI.get(login), login)
                .onComplete(SHARE_MEDIA.QQ, 0, profile);
        until("signed in", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        // A social sign-in must ask the profile screen for Login_type 3.
        assertEquals(3, next.getSerializableExtra("Login_type"));
        AccountSupplementInfoActivity screen = Robolectric.buildActivity(AccountSupplementInfoActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bind_phone_layout).getVisibility());
        assertEquals("企鹅车主", screen.mEdit_Name.getText().toString());

        // Tapping the avatar opens a dialog whose album entry starts an image picker for a result.
        // The picker is answered here with one chosen Image.
        click(screen.mIV_Avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_album).performClick();
        ArrayList<Image> chosen = new ArrayList<Image>();
        chosen.add(new Image("/sdcard/DCIM/car.jpg", ""));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("ChooseImages", chosen));
        // The picker's answer must lead straight to the cropper, with the chosen path as its
        // input.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AccountAvatarCropperActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/car.jpg", crop.intent.getStringExtra("crop_image_filepath"));
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent()
                .putExtra("crop_result_image_localpath", "/sdcard/none.jpg")
                .putExtra("crop_result_image_netpath", "http://img.cdn.example/club/car_w80.jpg"));
        // The cropper's net path becomes avatarUrl, which is what the submit sends as the avatar.
        assertEquals("http://img.cdn.example/club/car_w80.jpg", screen.avatarUrl);

        type(screen.mPhoneNum, "13512345678");
        click(screen.mBtnVertifyCode);
        // Waits until the bind-code request has a result, then types the code that smsCode fetches
        // from the backend for the same number.
        until("the code is sent", () -> screen.codePresenter.getBindResult() != null);
        type(screen.mPhoneVertify, smsCode("13512345678"));
        click(screen.mBtn_Submit);
        until("saved", screen::isFinishing);
        assertEquals(AccountCircleRecommendActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The bound number is stored obscured, keeping the first three and last four digits.
        until("the phone is bound", () -> "135****5678".equals(UserSession.getInstance().loadUserInfo().getIphone_obscure()));
        assertEquals("男", UserSession.getInstance().loadUserInfo().getSex());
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
