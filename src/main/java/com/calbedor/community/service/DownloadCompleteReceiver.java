/*
 * Reacts to the system download-complete broadcast after DownloadService has queued its download.
 * It builds a view intent for the package file in the public downloads folder, then stops the
 * service.
 */
package com.calbedor.community.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {

    final DownloadService service;

    DownloadCompleteReceiver(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // NEW_TASK is needed because the activity is started from a service context. The path is
        // rebuilt from the same folder and file name that the download request saved to.
        Intent result = new Intent(Intent.ACTION_VIEW);
        result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri
                .fromFile(new File(Environment.getExternalStorageDirectory()
                        .getPath()
                        + "/"
                        + Environment.DIRECTORY_DOWNLOADS
                        + "/"
                        + service.file.getFileName()));
        result.setDataAndType(uri, "application/vnd.android.package-archive");
        service.startActivity(result);

        // Stopping the service runs its onDestroy, which unregisters this receiver.
        service.stopSelf();
    }
}
