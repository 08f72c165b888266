/*
 * Ends UploadPvService when the page-view log upload returns, calling stopSelf on both success and
 * failure.
 */
package com.calbedor.community.service;

import com.calbedor.community.common.ResultCallback;

class UploadPvCallback implements ResultCallback {
    final UploadPvService service;

    UploadPvCallback(UploadPvService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object model) {
        service.stopSelf();
    }

    @Override
    public void onFailure(Exception e) {
        service.stopSelf();
    }
}
