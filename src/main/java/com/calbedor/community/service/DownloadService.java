/*
 * Downloads one package file through the system DownloadManager. A caller starts the service with
 * a serialized DownLoadFileModel under dataKey. onStartCommand stores the model in file, registers
 * a completion receiver and queues the request. The receiver later reads file to find the saved
 * package, opens it for install and stops the service, and onDestroy then unregisters the
 * receiver.
 */
package com.calbedor.community.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.calbedor.community.model.model.DownLoadFileModel;

/***
 * 下载服务
 */
public class DownloadService extends Service {
    public final static String dataKey = "key_data";
    /**
     * Shared with DownloadCompleteReceiver, which reads the file name from it. Each new start
     * command with a model replaces it, so the receiver always uses the latest model.
     */
    DownLoadFileModel file;
    private BroadcastReceiver receiver;
    private DownloadManager downloadManager;
    private long downloadId;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {

            file = (DownLoadFileModel) intent.getSerializableExtra(dataKey);

            if (file != null) {
                // The receiver is made once per service instance, so repeated start commands do
                // not register duplicates.
                if (receiver == null) {
                    receiver = new DownloadCompleteReceiver(this);
                    registerReceiver(receiver, new IntentFilter(
                            DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                }
                startDownload();
            }
        }

        // A sticky restart may deliver a null intent, which the null check above treats as a
        // no-op.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {

        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        super.onDestroy();
    }

    /***
     * 开始下载
     */
    private void startDownload() {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request down = new DownloadManager.Request(
                Uri.parse(file.getUrl()));
        down.setTitle(file.getTitle());
        down.setDescription(file.getDescription());
        // Marks the file as an installable package, the same type the receiver uses when it opens
        // the file.
        down.setMimeType("application/vnd.android.package-archive");
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        down.setVisibleInDownloadsUi(true);
        // Saves to the public downloads folder under the model's file name, which is the path the
        // receiver rebuilds.
        down.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                file.getFileName());

        downloadId = downloadManager.enqueue(down);
    }
}
