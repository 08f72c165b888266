/*
 * Opens owner screens on their own in Robolectric and checks each one against the backend the
 * tests set up. The screens are phone binding, car choice, the settings' update check, cache
 * clearing and About, and the experience list. The tests share two helpers. until idles the main
 * looper and polls a condition until the backend's asynchronous answer lands or 15 seconds pass.
 * toast reads the latest toast's text.
 */
package com.calbedor.community.activity.owner;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.api.BackendTestCase;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner screens that open on their own: bind a phone (UpdateUserInfoActivity's phone row),
 * choose my car (its car row), the settings' update check and cache, About and the experience
 * list, against the backend stand-in.
 */
public class OwnerScreensTest extends BackendTestCase {

    /**
     * Each round runs the tasks posted to the main looper, then sleeps 5 ms so background work can
     * answer. The condition is checked before the deadline, so a condition that is already met
     * returns at once. A timeout fails the test with the message. An interrupt is turned into an
     * AssertionError.
     */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no answer within 15 s", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String toast() {
        // Returns "" when no toast has been shown, so callers can compare without a null check.
        // The cast assumes the toast's view is a TextView.
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void bindPhoneSendsTheCodeThenBindsAndMasksTheNumber() {
        UserInfoModel user = login();
        final BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        TextView phone = (TextView) activity.findViewById(R.id.account_login_phone_num);
        TextView code = (TextView) activity.findViewById(R.id.account_login_verification_code);
        View getCode = activity.getCodeView;

        // The get-code button stays disabled for a 7-digit number and is enabled once 11 digits
        // are typed.
        phone.setText("1391234");
        assertFalse(getCode.isEnabled());
        phone.setText("13912340001");
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        // The presenter stores the send-code result. Its valid_code is then used below to pick a
        // wrong code and a right one.
        until(() -> activity.presenter.getBindResult() != null);
        assertEquals("13912340001", activity.presenter.getBindResult().mobile_number);
        assertFalse(getCode.isEnabled());

        // a wrong code: the server's message, the screen stays
        code.setText("000000".equals(activity.presenter.getBindResult().valid_code) ? "111111" : "000000");
        // The toolbar's right view submits the binding.
        activity.getToolBar().getRightView().performClick();
        until(() -> toast().contains("验证码"));
        assertEquals("验证码错误或已过期", toast());
        assertFalse(activity.isFinishing());

        code.setText(activity.presenter.getBindResult().valid_code);
        activity.getToolBar().getRightView().performClick();
        // Success finishes the screen with RESULT_OK.
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The session keeps the first three and last three digits: "13912340001" becomes "139" +
        // five stars + "001".
        assertEquals("139*****001", UserSession.getInstance().loadUserInfo().getIphone_obscure());
        // the backend now knows the account by that number
        assertEquals(user.getUid(), login("13912340001").getUid());
    }

    @Test
    public void chooseMyCarFollowsTheSeriesAndStoresItInTheSession() {
        login();
        final ChoiceMyCarTypeActivity activity = Robolectric.buildActivity(ChoiceMyCarTypeActivity.class).setup().get();
        // The brands load asynchronously, so the test waits for the adapter to fill.
        until(() -> activity.brandAdapter.getCount() > 0);
        int brand = 0;
        // The scan has no bound, so a missing brand ends in an out-of-range error.
        while (!"本田".equals(activity.brandAdapter.getBrand(brand).brandname)) {
            brand++;
        }
        activity.brandListView.performItemClick(null, brand, brand);
        ListView series = (ListView) activity.findViewById(R.id.right_drawer);
        // For this brand the series drawer lists two entries.
        assertEquals(2, series.getAdapter().getCount());

        series.performItemClick(null, 1, 1);
        // The click on the second series finishes the screen at once. The session update arrives
        // later, so it is polled.
        assertTrue(activity.isFinishing());
        until(() -> UserSession.getInstance().loadUserInfo().getUser_follow_car() != null
                && !UserSession.getInstance().loadUserInfo().getUser_follow_car().isEmpty());
        assertEquals("雅阁", UserSession.getInstance().loadUserInfo().getUser_follow_car().get(0).getSeries_list().get(0).getS_name());
    }

    @Test
    public void checkUpdateOffersTheNewerVersionAndDownloadsIt() {
        // The property sets the update answer for this test: version, download URL and message,
        // separated by spaces. The finally clears it so later tests see no update.
        System.setProperty("backend.update", "1.4.0 http://upload.example/app-1.4.0.apk 新的消息页");
        try {
            final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // The check runs on its own when the screen opens, and the update marker is visible
            // once it answers.
            until(() -> settings.updateVersion != null);
            assertEquals(View.VISIBLE, settings.checkUpdateIcon.getVisibility());
            settings.findViewById(R.id.layout_check_update).performClick();
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("新的消息页", ((TextView) offer.findViewById(R.id.dialog_confirm_message)).getText().toString());
            offer.findViewById(R.id.dialog_confirm_positive).performClick();

            // Confirming starts DownloadService rather than downloading directly. Robolectric does
            // not run started services, so the test builds it from that intent and calls
            // startCommand with flags 0 and start id 1.
            Intent download = shadowOf(settings).getNextStartedService();
            assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
            Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
            ShadowDownloadManager downloads = shadowOf((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE));
            // The shadow DownloadManager recorded the request, which proves the service queued the
            // URL from the update answer.
            assertEquals("http://upload.example/app-1.4.0.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
        } finally {
            System.clearProperty("backend.update");
        }
    }

    @Test
    public void clearingTheCacheFromTheSettingsShowsZeroBytes() throws Exception {
        // External storage is reported as mounted before the cache directory is looked up. The
        // 500-byte file makes the first size shown non-empty.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Files.write(new File(StorageUtils.getCacheDir(), "photo").toPath(), new byte[500]);
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        until(() -> settings.cacheSizeText.length() > 0);
        final String before = settings.cacheSizeText.getText().toString();

        settings.findViewById(R.id.layout_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_positive).performClick();
        // The test waits for the size text to change from its first value, then expects "0B".
        until(() -> !before.equals(settings.cacheSizeText.getText().toString()));
        assertEquals("0B", settings.cacheSizeText.getText().toString());
    }

    @Test
    public void aboutFromTheSettingsShowsTheAppVersion() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_about).performClick();
        // The About click only starts an activity, so the test builds AboutActivity from the
        // intent the settings screen started.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("v1.3.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
    }

    @Test
    public void theExperienceListShowsAPostsGain() {
        publish(login(), 1, "攒经验");
        GradeAndExperienceActivity grade = Robolectric.buildActivity(GradeAndExperienceActivity.class).setup().get();
        final ListView list = (ListView) grade.findViewById(R.id.reply);
        // More than one row must arrive before the test reads row 0. That row shows the 10 points
        // gained for the post.
        until(() -> list.getAdapter().getCount() > 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("+10", ((TextView) row.findViewById(R.id.level_num)).getText().toString());
    }
}
