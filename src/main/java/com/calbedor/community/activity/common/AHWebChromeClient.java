/*
 * Mirrors WebView load progress into the activity's progress bar.
 */
package com.calbedor.community.activity.common;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AHWebChromeClient extends WebChromeClient {
    final AHWebViewActivity activity;

    AHWebChromeClient(AHWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the bar becomes GONE; a later load reporting 1 or more while it is GONE makes it
        // VISIBLE again, so each new page shows the bar anew, while progress 0 leaves a gone bar
        // hidden.
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(8);
        } else if (newProgress >= 1 && this.activity.progressBar.getVisibility() == 8) {
            this.activity.progressBar.setVisibility(0);
        }
        this.activity.progressBar.setProgress(newProgress);
    }
}
