/*
 * Signs the logged-in user in for the day through UserRepository and shows the level popup for the
 * returned model. It then checks that the toast's view labels the level as "LV." followed by the
 * model's level.
 */
package com.calbedor.community.helper;

import android.os.Looper;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.activity.account.AccountTestCase;
import com.calbedor.community.api.UserRepository;
import com.calbedor.community.model.model.LoginSignInModel;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SignInLevelPopupTest extends AccountTestCase {

    @Test
    public void dailySignInShowsTheLevel() {
        UserInfoModel user = login();
        LoginSignInModel signIn = ok(cb -> UserRepository.getInstance().loginSignIn(user.getUc_ticket(), cb));
        SignInLevelPopup.show(signIn);
        // Runs the main-looper tasks due within the next 300 ms, so the toast that show posts
        // exists when it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The popup is a toast with a custom view, so the level text is found by id inside that
        // view.
        TextView level = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.login_sign_in_level_text);
        assertEquals("LV." + signIn.userLevelModel.getLevel(), level.getText().toString());
    }
}
