package com.calbedor.community.model.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader {

    /**
     * Returns savePath on success and "" after any exception, so callers must test for the empty
     * string.
     */
    public String downloadFile(String netUrl, String savePath) {
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.Call call = client.newCall(new com.squareup.okhttp.Request.Builder().url(netUrl).build());
        try {
            com.squareup.okhttp.Response response = call.execute();
            byte[] buffer = new byte[2048];
            InputStream is = response.body().byteStream();
            File cacheFile = new File(savePath);
            FileOutputStream fos = new FileOutputStream(cacheFile);
            int readTimes = 0;
            while ((readTimes = is.read(buffer)) != -1) {
                // Writes only the count just read, since the last read may fill only part of the
                // 2048-byte buffer.
                fos.write(buffer, 0, readTimes);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            savePath = "";
        }
        return savePath;
    }
}
