/*
 * Reloads the activity's WebView when the error layout is clicked; AHWebViewClient then clears and
 * re-evaluates the error flag for the new attempt.
 */
package com.calbedor.community.activity.common;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final AHWebViewActivity activity;

    ReloadClickListener(AHWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.webView.reload();
    }
}
