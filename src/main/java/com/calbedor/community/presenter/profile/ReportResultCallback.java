/*
 * Routes the result of a reply report to the UI thread of the presenter's context, which must be
 * an Activity or the cast throws. The result is shown through ReportSuccessToast or
 * ReportFailureToast.
 */
package com.calbedor.community.presenter.profile;

import android.app.Activity;

import com.calbedor.community.common.ResultCallback;

class ReportResultCallback implements ResultCallback<String> {

    final MyReceiveRepliesPresenter presenter;
    ReportResultCallback(MyReceiveRepliesPresenter presenter) {
       this.presenter = presenter;
    }

    @Override
    public void onSuccess(final String data) {
        ((Activity) presenter.context).runOnUiThread(new ReportSuccessToast(this, data));
    }

    @Override
    public void onFailure(final Exception error) {
        ((Activity) presenter.context).runOnUiThread(new ReportFailureToast(this, error));
    }
}
