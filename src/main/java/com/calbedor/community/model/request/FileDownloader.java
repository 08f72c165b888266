/*
 * Downloads a URL with a new OkHttp client and a blocking call, streaming the body in 2048-byte
 * chunks to savePath. It returns savePath on success and an empty string on any exception,
 * including a non-2xx status, so callers should check the result for emptiness.
 */
package com.calbedor.community.model.request;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloader {

    /**
     * The call blocks, so this must not run on Android's main thread.
     */
    public String downloadFile(String netUrl, String savePath) {
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.Call call = client.newCall(new com.squareup.okhttp.Request.Builder().url(netUrl).build());
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            com.squareup.okhttp.Response response = call.execute();
            byte[] buffer = new byte[2048];
            is = response.body().byteStream();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            File cacheFile = new File(savePath);
            fos = new FileOutputStream(cacheFile);
            int readTimes = 0;
            while ((readTimes = is.read(buffer)) != -1) {
                fos.write(buffer, 0, readTimes);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            savePath = "";
        } finally {
            // The finally block closes both streams again, quietly, which covers the failure paths
            // where the explicit closes above were skipped.
            closeQuietly(fos);
            closeQuietly(is);
        }
        return savePath;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
