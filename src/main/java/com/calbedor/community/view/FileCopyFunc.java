package com.calbedor.community.view;

import android.text.TextUtils;

import com.calbedor.community.common.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class FileCopyFunc implements rx.functions.Func1 {

    final BigPhotoViewer owner;

    FileCopyFunc(BigPhotoViewer owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object file) {

        return copyFile((File) file);
    }
    
    /**
     * Copies file to a new image path. Returns null when no path is available or when a read or
     * write error occurs.
     */
    public File copyFile(File file) {

        String dst = StorageUtils.newImagePath();
        if (TextUtils.isEmpty(dst)) {
            return null;
        }

        File dstFile = new File(dst);
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(file);
            fos = new FileOutputStream(dstFile);

            // Copies in chunks of 8 * 1024 = 8192 bytes.
            byte[] buffer = new byte[8 * 1024];
            while (true) {
                int n = fis.read(buffer);
                if (n == -1) {
                    // eof
                    break;
                }
                // Only the n bytes this read filled are written, because the last chunk is usually
                // shorter than the buffer.
                fos.write(buffer, 0, n);
                fos.flush();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // 释放IO资源
            if (fis != null) {
                // Each stream is closed in its own try, so a failed close of the input still lets
                // the output close.
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return dstFile;
    }
}
