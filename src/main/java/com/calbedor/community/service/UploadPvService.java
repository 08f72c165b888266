/*
 * Started service that uploads stored page-view logs in one request and relies on UploadPvCallback
 * to stop it once that request finishes either way.
 */
package com.calbedor.community.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.calbedor.community.api.PvLogDomain;

public class UploadPvService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command sends its own upload. The no-argument stopSelf in the callback stops
        // the service no matter how many starts are pending.
        PvLogDomain.getInstance().uploadPvLogs(new UploadPvCallback(this));
        return super.onStartCommand(intent, flags, startId);
    }
}
