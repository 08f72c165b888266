/*
 * Shows a toast after a successful report, using the returned text when it is non-empty and a
 * fixed message otherwise.
 */
package com.calbedor.community.presenter.profile;

import android.text.TextUtils;

import com.calbedor.community.common.utils.ToastUtils;

class ReportSuccessToast implements Runnable {

    final ReportResultCallback callback;
    final String              data;
    ReportSuccessToast(ReportResultCallback callback,String data) {
        this.callback = callback;
        this.data = data;
    }
    @Override
    public void run() {
        String str = TextUtils.isEmpty(data) ? "举报成功，感谢您的支持" : data;
        ToastUtils.showCustom(str);
    }
}
