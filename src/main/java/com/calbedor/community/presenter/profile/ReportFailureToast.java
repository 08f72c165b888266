/*
 * Shows a toast for a failed report, using the error's message, or a fixed fallback text when that
 * message is null or empty. ReportResultCallback runs it on the UI thread.
 */
package com.calbedor.community.presenter.profile;

import android.text.TextUtils;

import com.calbedor.community.common.utils.ToastUtils;

class ReportFailureToast implements Runnable {

    final ReportResultCallback callback;
    final Exception             error;
    ReportFailureToast(ReportResultCallback callback,Exception error) {
        this.callback = callback;
        this.error = error;
    }
    @Override
    public void run() {
        String str = TextUtils.isEmpty(error.getMessage()) ? "举报失败，请重试" : error.getMessage();
        ToastUtils.showCustom(str);
    }
}
