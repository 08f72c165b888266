/*
 * Copies a file byte for byte to a fresh image path from StorageUtils, serving as an Rx mapping
 * step from the source file to its copy. It yields the new File, or null when no path is available
 * or reading or writing fails, so later steps in the chain must handle null.
 */
package com.calbedor.community.activity.dynamic;

import android.text.TextUtils;

import com.calbedor.community.common.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Func1;

/*package*/ class FileCopyFunction implements Func1<File, File> {

    private final DynamicBigPhotoActivity activity;

    FileCopyFunction(DynamicBigPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public File call(File oldFile) {
        return copyToCache(oldFile);
    }

    /**
     * Copies oldFile to a new path from StorageUtils.newImagePath(), or returns null without
     * copying when that path is empty, and returns null when the copy fails.
     */
    public File copyToCache(File oldFile) {
        String path = StorageUtils.newImagePath();
        if (!TextUtils.isEmpty(path)) {
            //复制文件
            File imageFile = new File(path);
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(oldFile);
                fos = new FileOutputStream(imageFile);
                // Data moves in 8192-byte chunks, so a 20000-byte file takes reads of 8192, 8192
                // and 3616 bytes before read returns -1.
                byte[] buffer = new byte[8192];
                int i = 0;
                while ((i = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, i);
                    fos.flush();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A partial copy is deleted before returning null, so a failed copy leaves no
                // half-written file behind.
                imageFile.delete();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                imageFile.delete();
                return null;
            } finally {
                // Both streams are closed here on success and failure alike; either may still be
                // null if its constructor threw.
                if (fis != null) {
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
            return imageFile;
        } else {
            return null;
        }
    }

}
