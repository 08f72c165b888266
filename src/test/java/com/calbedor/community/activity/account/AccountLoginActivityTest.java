/*
 * Tests sign-in from the login screen against the backend. It covers the SMS-code flow reached
 * from a logged-out tap on my replies, the checks made by the screen and by the server, a social
 * login whose platform cannot be reached, and registration. The started and find helpers drain the
 * application's queue of started activities and pick one intent by class name.
 */
package com.calbedor.community.activity.account;

import android.content.Intent;

import com.calbedor.community.MainActivity;
import com.calbedor.community.R;
import com.calbedor.community.activity.owner.MyReceiveRepliseActivity;
import com.calbedor.community.api.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountLoginActivityTest extends AccountTestCase {
    /**
     * Compared as a class-name string with the component of started intents.
     */
    static final String SUPPLEMENT = "com.calbedor.community.activity.account.AccountSupplementInfoActivity";

    private AccountLoginActivity open() {
        return Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
    }

    /** The screens started since the last call, oldest first. */
    static List<Intent> started() {
        List<Intent> intents = new ArrayList<Intent>();
        // Each call to getNextStartedActivity takes an intent off the queue, so a later call to
        // started() returns only newer screens.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // Inserting each intent at the front reverses the order in which the queue yields
            // them, giving the oldest-first order.
            intents.add(0, next);
        }
        return intents;
    }

    static Intent find(List<Intent> intents, String screen) {
        for (Intent intent : intents) {
            // Intents without a component are skipped rather than failing the match.
            if (intent.getComponent() != null && screen.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        // Fails the test with the screen's name when nothing matches, including when the list is
        // empty.
        throw new AssertionError(screen + " not started");
    }

    @Test
    public void aLoggedOutTapOnMyRepliesSignsInByCodeThenOpensThemAndAsksForTheProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the message tab, then the replies entry. While logged out, this must start the
        // login screen among the started screens, so find is used instead of taking the first one.
        click(main.findViewById(R.id.main_tab_message));
        click(main.findViewById(R.id.layout_receive_reply));
        Intent login = find(started(), AccountLoginActivity.class.getName());
        AccountLoginActivity screen = Robolectric.buildActivity(AccountLoginActivity.class, login).setup().get();
        // The code button starts disabled and becomes enabled once a phone number is typed.
        assertFalse(screen.findViewById(R.id.account_login_verification_code_get).isEnabled());
        type(screen.findViewById(R.id.account_login_phone_num), "13812345678");
        assertTrue(screen.findViewById(R.id.account_login_verification_code_get).isEnabled());

        click(screen.findViewById(R.id.account_login_verification_code_get));
        // The code the backend sends is filled into the field by the screen itself, so the test
        // waits for six characters.
        until("the code arrives and fills the field", () -> screen.mEdit_VertifyCode.getText().length() == 6);
        assertFalse("counting down", screen.mBtn_VertifyCode.isEnabled());

        click(screen.findViewById(R.id.account_login_btn));
        until("signed in", () -> UserSession.getInstance().isLoggedIn());
        until("the login screen closes", screen::isFinishing);
        // Only the first three digits are compared, because the stored number is kept in obscured
        // form.
        assertEquals("13812345678".substring(0, 3), UserSession.getInstance().loadUserInfo().getIphone_obscure().substring(0, 3));
        List<Intent> next = started();
        find(next, MyReceiveRepliseActivity.class.getName());
        // The profile screen must be started with Login_type 1001, the value the profile tests use
        // for a phone user.
        assertEquals(1001, find(next, SUPPLEMENT).getSerializableExtra("Login_type"));
    }

    @Test
    public void loginNeedsACodeForTheNumberTypedAndARightCode() {
        AccountLoginActivity screen = open();
        type(screen.mEdit_PhoneNum, "13812340000");
        click(screen.findViewById(R.id.account_login_btn));
        // A login with no code requested yet is refused with this toast.
        assertEquals("请先获取验证码", toast());

        type(screen.mEdit_PhoneNum, "12345678901");
        click(screen.mBtn_VertifyCode);
        // A malformed number is refused when the code is requested.
        assertEquals("手机号码格式不正确", toast());

        type(screen.mEdit_PhoneNum, "13812340000");
        click(screen.mBtn_VertifyCode);
        until("the code arrives", () -> screen.mEdit_VertifyCode.length() > 0);
        type(screen.mEdit_PhoneNum, "13812340001");
        click(screen.findViewById(R.id.account_login_btn));
        // The code was requested for the number ending 0000, so a login with the number ending
        // 0001 must be refused with the mismatch toast.
        assertEquals("获取验证码手机号与当前手机号不一致", toast());

        type(screen.mEdit_PhoneNum, "13812340000");
        // Picks a code that surely differs from the one received: 111111 if the received code
        // happens to be 000000, and 000000 otherwise.
        type(screen.mEdit_VertifyCode, "000000".equals(screen.mEdit_VertifyCode.getText().toString()) ? "111111" : "000000");
        click(screen.findViewById(R.id.account_login_btn));
        // The server's refusal arrives asynchronously, so the toast is polled. Afterwards the user
        // stays logged out and the screen stays open.
        until("the server refuses the code", () -> "验证码错误或已过期".equals(toast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void socialLoginReportsAPlatformThatCannotBeReached() {
        AccountLoginActivity screen = open();
        // The QQ button. With the platform unreachable, the test expects the error toast and no
        // session.
        click(screen.findViewById(R.id.account_login_social_qq));
        until("the platform's error", () -> "第三方登陆错误,请重试".equals(toast()));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void registerSignsInWithTheCodeAndOpensTheProfile() {
        AccountLoginActivity login = open();
        // The toolbar's right view opens the registration screen.
        click(login.getToolBar().getRightView());
        Intent intent = shadowOf(login).getNextStartedActivity();
        AccountRegisterActivity screen = Robolectric.buildActivity(AccountRegisterActivity.class, intent).setup().get();
        // Next starts disabled and is enabled once the code has arrived.
        assertFalse(screen.mBtn_Next.isEnabled());

        type(screen.mEdit_PhoneNum, "13712345678");
        click(screen.mBtn_VertifyCode);
        until("the code arrives", () -> screen.mEdit_VertifyCode.length() == 6);
        assertTrue(screen.mBtn_Next.isEnabled());
        click(screen.mBtn_Next);
        until("signed in", () -> UserSession.getInstance().isLoggedIn());
        // Registration closes itself and the login screen. The profile screen is then read from
        // the login activity's queue of started screens.
        until("both screens close", () -> screen.isFinishing() && login.isFinishing());
        assertEquals(SUPPLEMENT,
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
