/*
 * Compresses each image on a worker thread and reports through the owner's handler. For every
 * source file that exists, it writes a compressed copy to the image cache folder, keeps the old
 * path in orignPath, points the image at the copy and sets its display size. Each image sends a
 * message with what 0, the total in arg1 and the 1-based index in arg2. An exception sends what 1,
 * and a finished loop sends what 2.
 */
package com.calbedor.community.manager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

class ImageProcessTask implements Runnable {
    final ImageCompressor owner;
    final ArrayList images;

    ImageProcessTask(ImageCompressor owner, ArrayList images) {
        this.owner = owner;
        this.images = images;
    }

    @Override
    public void run() {
        try {
            int count = images.size();
            for (int i = 0; i < count; i++) {
                Image image = (Image) images.get(i);
                File orignFile = new File(image.getPath());
                // Missing files are skipped without a message, so arg2 can jump. For three images
                // with the second missing, the messages carry arg2 1 and then 3.
                if (orignFile.exists()) {
                    image.orignPath = image.getPath();
                    // The cache file name adds the index and a hash of the source path, so two sources
                    // with the same name in different folders write to different cache files.
                    File compressed = new File(StorageUtils.getCacheImageDir(), i + "_"
                            + Integer.toHexString(orignFile.getAbsolutePath().hashCode()) + "_" + orignFile.getName());
                    String path = compressed.getAbsolutePath();
                    //压缩图片
                    int[] targetSize = com.calbedor.community.common.utils.ImageCompressor.compressToFile(
                            ResourceUtils.getApplication(),
                            orignFile.getAbsolutePath(),
                            path
                    );
                    if (targetSize == null) {
                        //使用默认尺寸（复制一份，避免修改共享的默认值）
                        targetSize = ImageCompressor.TARGET_SIZE.clone();
                    }
                    image.setDisplaySize(owner.computeDisplaySize(targetSize));
                    if (!TextUtils.isEmpty(path)) {
                        image.setPath(path);
                        Message msg = owner.handler.obtainMessage(0, count, i + 1);
                        Bundle data = new Bundle();
                        data.putParcelable("image", image);
                        msg.setData(data);
                        owner.handler.sendMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the whole run: later images are not processed and what 2 is never
            // sent, so the receiver sees what 1 instead.
            e.printStackTrace();
            //异常
            owner.handler.sendEmptyMessage(1);
            return;
        }
        //处理结束
        owner.handler.sendEmptyMessage(2);
    }
}
