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
        com.squareup.okhttp.ag client = new com.squareup.okhttp.ag();
        com.squareup.okhttp.j call = client.a(new com.squareup.okhttp.ai.a().a(netUrl).d());
        try {
            com.squareup.okhttp.ao response = call.a();
            byte[] buffer = new byte[2048];
            InputStream is = response.h().byteStream();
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
