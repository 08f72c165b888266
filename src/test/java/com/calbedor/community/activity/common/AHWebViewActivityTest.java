/*
 * Opens the web page screen for a signed-in member and takes it through a failed load and a
 * reload. The WebViewClient callbacks are called by hand, because the Robolectric WebView shadow
 * records calls instead of loading pages. The screen must fill the {memberid} placeholder of the
 * address it is given, and it must show its error layout and a toast when a load fails.
 */
package com.calbedor.community.activity.common;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calbedor.community.R;
import com.calbedor.community.activity.account.AccountTestCase;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.model.model.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AHWebViewActivityTest extends AccountTestCase {

    @Test
    public void opensThePageForTheSignedInMemberAndReloadsAfterAnError() {
        UserInfoModel user = login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AHWebViewActivity.class);
        intent.putExtra(AHWebViewActivity.KEY_TITLE, "用户协议");
        // The address is given without a scheme and with a {memberid} placeholder, and the screen
        // is expected to complete both.
        intent.putExtra(AHWebViewActivity.KEY_PAGE_URL, "api.carforum.example/content/html/UserAgreement.html?m={memberid}");
        AHWebViewActivity screen = Robolectric.buildActivity(AHWebViewActivity.class, intent).setup().get();

        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.webview));
        assertEquals("http://api.carforum.example/content/html/UserAgreement.html?m=" + user.getUid(), web.getLastLoadedUrl());

        WebView view = screen.webView;
        // An error between start and finish must leave the error layout up after onPageFinished;
        // -2 is WebViewClient.ERROR_HOST_LOOKUP.
        web.getWebViewClient().onPageStarted(view, web.getLastLoadedUrl(), null);
        web.getWebViewClient().onReceivedError(view, -2, "unreachable", web.getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        ErrorLayout error = screen.getErrorLayout();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("网络错误，请重试", toast());

        // Tapping the error layout reloads exactly once. A following start and finish with no
        // error in between must hide the layout again.
        error.performClick();
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageStarted(view, web.getLastLoadedUrl(), null);
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
    }
}
