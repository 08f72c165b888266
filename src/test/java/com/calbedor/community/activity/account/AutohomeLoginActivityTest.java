/*
 * Drives the account sign-in screens in Robolectric against a backend. It covers three cases: a
 * first sign-in that must bind a phone by SMS code before the app session exists, a later sign-in
 * that skips the binding, and a wrong password that brings up an image code. It also checks the
 * order in which the bind form validates its fields. Each test builds real activities, types into
 * their fields and taps buttons through helpers from AccountTestCase, then polls with until while
 * asynchronous work settles. Intents a screen starts are read back from its shadow and fed to the
 * next activity by hand, so the flow crosses screens in the order a user would.
 */
package com.calbedor.community.activity.account;

import android.content.Intent;
import android.view.View;

import com.calbedor.community.R;
import com.calbedor.community.api.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class AutohomeLoginActivityTest extends AccountTestCase {

    /**
     * Builds a fresh login screen on every call and submits both fields with the login button. The
     * result arrives asynchronously, so callers wait on the returned screen rather than checking
     * it at once.
     */
    private AutohomeLoginActivity signIn(String name, String password) {
        AutohomeLoginActivity screen = Robolectric.buildActivity(AutohomeLoginActivity.class).setup().get();
        type(screen.findViewById(R.id.username), name);
        type(screen.findViewById(R.id.user_password), password);
        click(screen.findViewById(R.id.login_btn));
        return screen;
    }

    @Test
    public void accountLoginBindsAPhoneThenSignsInThroughTheLoginScreen() throws Exception {
        // The account login screen stays open under the whole flow so the test can check, at the
        // end, that it closes once the app session exists.
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        click(login.mBtn_AutohomeLogin);
        AutohomeLoginActivity screen = signIn("driver", "secret");
        until("signed in to the account", screen::isFinishing);
        // A new account has no phone, so the finished login screen must have started the bind
        // screen. Its intent is passed on unchanged so the bind step gets whatever the login left
        // in it.
        Intent bind = shadowOf(screen).getNextStartedActivity();
        assertEquals(AutohomeBindPhoneActivity.class.getName(), bind.getComponent().getClassName());

        AutohomeBindPhoneActivity phone = Robolectric.buildActivity(AutohomeBindPhoneActivity.class, bind).setup().get();
        type(phone.findViewById(R.id.account_login_phone_num), "13612345678");
        click(phone.verifyCodeButton);
        // The code field is filled only after the presenter reports the code as received, so a
        // code exists for this number by the time smsCode is asked for it.
        until("the code is sent", () -> phone.presenter.isCodeReceived());
        type(phone.findViewById(R.id.account_login_verification_code), smsCode("13612345678"));
        // The toolbar's right view submits the bind form.
        click(phone.getToolBar().getRightView());
        until("bound", phone::isFinishing);
        until("signed in to the app", () -> UserSession.getInstance().isLoggedIn());
        until("the login screen closes", login::isFinishing);
        // The stored number comes back masked: 13612345678 keeps its first three and last four
        // digits, giving 136****5678.
        assertEquals("136****5678", UserSession.getInstance().loadUserInfo().getIphone_obscure());

        // Clearing the stored user signs the app out while the account keeps its bound phone on
        // the backend, which the second pass relies on.
        UserSession.getInstance().clearUserInfo();
        AccountLoginActivity again = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // With a phone already bound, the login screen finishes without starting the bind screen.
        until("an account with a phone signs in at once", signIn("driver", "secret")::isFinishing);
        until("signed in again", () -> UserSession.getInstance().isLoggedIn());
        until("the login screen closes", again::isFinishing);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheImageCodeIsAskedFor() {
        // The first sign-in with this name and password creates the account, so the next attempt
        // can fail on the password alone.
        until("made", signIn("owner", "right")::isFinishing);
        AutohomeLoginActivity screen = signIn("owner", "wrong");
        until("refused", () -> "用户名或密码错误".equals(toast()));
        // After the refusal the image code row and its picture must appear, and the screen must
        // stay open.
        until("the image code row shows", () -> screen.findViewById(R.id.vcodelayout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.vcode_img).getVisibility());
        assertNotNull(((android.widget.ImageView) screen.findViewById(R.id.vcode_img)).getDrawable());
        assertFalse(screen.isFinishing());

        // Submitting again with the image code still empty is answered at once, with no wait, by
        // the prompt for the code.
        click(screen.findViewById(R.id.login_btn));
        assertEquals("请输入验证码", toast());
    }

    @Test
    public void bindPhoneChecksTheFormInOrder() {
        // Built with no extras, the bind form is checked field by field. An empty phone number is
        // reported first; with number and code filled in, it still refuses a code that was never
        // requested.
        AutohomeBindPhoneActivity phone = Robolectric.buildActivity(AutohomeBindPhoneActivity.class).setup().get();
        View done = phone.getToolBar().getRightView();
        click(done);
        assertEquals("请输入手机号", toast());
        type(phone.findViewById(R.id.account_login_phone_num), "13612340000");
        type(phone.findViewById(R.id.account_login_verification_code), "1234");
        click(done);
        assertEquals("请先获取验证码", toast());
    }
}
