/*
 * Keeps every link inside the activity's WebView and turns load failures into the error overlay: a
 * page start clears the activity's hasError flag, errors set it, and the finish handler picks the
 * error or content state from it.
 */
package com.calbedor.community.activity.common;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbedor.community.common.utils.ToastUtils;

class AHWebViewClient extends WebViewClient {
    final AHWebViewActivity activity;

    AHWebViewClient(AHWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.hasError = false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only failures of the page itself count here; a failed image or script on a page that
        // otherwise loaded leaves the flag unset.
        if (request.isForMainFrame()) {
            this.activity.hasError = true;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.hasError = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Type 1 is the value showErrorState passes and type 4 the value showContentState passes.
        if (this.activity.hasError) {
            ToastUtils.showCustom("\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
            this.activity.getErrorLayout().setErrorType(1);
            return;
        }
        this.activity.getErrorLayout().setErrorType(4);
    }
}
