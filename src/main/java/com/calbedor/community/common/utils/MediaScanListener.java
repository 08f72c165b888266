/*
 * Scan-completion callback for MediaScannerConnection that ignores the path and URI it receives.
 */
package com.calbedor.community.common.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(final String path, final Uri uri) {
    }
}
