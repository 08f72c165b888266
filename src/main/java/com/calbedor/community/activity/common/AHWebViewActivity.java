/*
 * Shows a web page under the app's toolbar. onCreate reads the title and address from intent
 * extras, and initViews writes login cookies, loads the address after member-id substitution and a
 * scheme check, then attaches AHWebViewClient and AHWebChromeClient. Those report errors and
 * progress back through the package-private hasError, progressBar and webView fields, and a click
 * on the error layout reloads through ReloadClickListener.
 */
package com.calbedor.community.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calbedor.community.R;
import com.calbedor.community.api.UserSession;
import com.calbedor.community.common.net.NetConfig;
import com.calbedor.community.common.utils.ActivityUtils;
import com.calbedor.community.common.utils.DeviceUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.common.view.ErrorLayout;
import com.calbedor.community.common.view.TitleBarLayout;
import com.calbedor.community.model.model.UserInfoModel;

public class AHWebViewActivity extends ToolBarActivity implements View.OnClickListener {
    public static final String KEY_PAGE_TYPE = "PageType";
    public static final String KEY_PAGE_URL = "pageUrl";
    public static final String KEY_TITLE = "title";
    private ErrorLayout errorLayout;
    /**
     * Set by AHWebViewClient when a load fails, cleared when the next page starts, and read when
     * that page finishes.
     */
    boolean hasError = false;
    private Intent intent;
    ProgressBar progressBar;
    private String title = "";
    private TitleBarLayout titleBarLayout;
    private String url = "";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setTitle and getErrorLayout, since it creates the toolbar and the
        // content container they use.
        setContentViewById(R.layout.webview_activity);
        this.intent = getIntent();
        if (this.intent == null) {
            ToastUtils.showCustom("\u9875\u9762\u8df3\u8f6c\u9519\u8bef");
            finish();
        }
        // A missing or empty extra becomes an empty string, so buildUrl and setupCookies never see
        // null here.
        this.title = TextUtils.isEmpty(this.intent.getStringExtra("title")) ? "" : this.intent.getStringExtra("title");
        this.url = TextUtils.isEmpty(this.intent.getStringExtra("pageUrl")) ? "" : this.intent.getStringExtra("pageUrl");
        setTitle(this.title);
        getErrorLayout().setOnLayoutClickListener(new ReloadClickListener(this));
        initViews();
    }

    protected void initViews() {
        this.progressBar = (ProgressBar) findViewById(R.id.webview_layout_progress);
        this.webView = (WebView) findViewById(R.id.webview);
        // Cookies are written before loadUrl so the first request can carry them.
        setupCookies();
        this.webView.loadUrl(buildUrl(this.url));
        this.webView.setWebViewClient(new AHWebViewClient(this));
        this.webView.setWebChromeClient(new AHWebChromeClient(this));
        // If the platform lacks one of these setters, the NoSuchMethodError is caught and the
        // settings after it are skipped; the page still loads.
        try {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setDisplayZoomControls(false);
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_btn_left:
                finish();
                return;
            default:
                return;
        }
    }

    private String buildUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("{memberid}", ActivityUtils.getMemberId(this));
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        return url;
    }

    @Override
    public boolean isSlidingBackEnabled() {
        return true;
    }

    /**
     * Only for a logged-in user: sets ticket, uid, user-agent and upper-cased IMEI cookies on the
     * raw page address; createInstance must precede the closing getInstance().sync().
     */
    private void setupCookies() {
        if (UserSession.getInstance().isLoggedIn()) {
            UserInfoModel userInfo = UserSession.getInstance().loadUserInfo();
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(this.url, "uc_ticket=" + userInfo.getUc_ticket());
            cookieManager.setCookie(this.url, "uid=" + userInfo.getUid());
            cookieManager.setCookie(this.url, "_autohomeua=" + NetConfig.USER_AGENT);
            cookieManager.setCookie(this.url, "_imei=" + DeviceUtils.getImei().toUpperCase());
            CookieSyncManager.getInstance().sync();
        }
    }
}
