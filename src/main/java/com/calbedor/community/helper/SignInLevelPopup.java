/*
 * Shows the user's level and HTML tips after sign-in. show takes the level data from the sign-in
 * model; showLevel inflates one view on first use, reuses it afterwards, fills it and posts
 * ShowPopupRunnable 200 ms later to display it.
 */
package com.calbedor.community.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calbedor.community.CustomApplication;
import com.calbedor.community.R;
import com.calbedor.community.model.model.LoginSignInModel;

/**
 * 登陆的等级提示
 */
public class SignInLevelPopup {
    /**
     * These three are shared with ShowPopupRunnable and are created together on the first
     * showLevel call.
     */
    static TextView levelTextView;
    static WebView tipsWebView = null;
    static View popupView;

    public static void dismiss() {

    }

    public static void show(LoginSignInModel signInModel) {
        // Nothing is shown when the model or its level data is null.
        if (signInModel != null) {
            if (signInModel.userLevelModel != null) {
                showLevel(signInModel.userLevelModel.getLevel(), signInModel.userLevelModel.getTips());
            }
        }
    }

    public static void showLevel(int level, String content) {
        // The view is inflated once, without a parent; later calls only refresh its text and tips.
        if (popupView == null) {
            popupView = LayoutInflater.from(CustomApplication.getContext()).inflate(R.layout.login_signin_layout, null);
            levelTextView = (TextView) popupView.findViewById(R.id.login_sign_in_level_text);
            tipsWebView = (WebView) popupView.findViewById(R.id.login_sign_in_webview);
            tipsWebView.setHorizontalScrollBarEnabled(false);
            tipsWebView.setVerticalScrollBarEnabled(false);
        }

        // For example, level 5 is shown as LV.5.
        levelTextView.setText("LV." + level);
        // content is rendered as HTML, not as plain text.
        tipsWebView.loadData(content, "text/html; charset=UTF-8", null);
        // The popup view is not attached to a window, and since API 24 a detached view's posts wait
        // for an attach that never comes, so the main looper runs it.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowPopupRunnable(), 200);
    }
}
