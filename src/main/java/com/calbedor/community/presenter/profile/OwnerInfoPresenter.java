/*
 * Loads another user's counts and profile info from the repository, and fetches that user's avatar
 * to show both a plain and a blurred copy. If the plain file is in the image cache directory, both
 * copies are read from there. Otherwise a LoadImageThread downloads the image, posts each bitmap
 * to the view through OwnerInfoHandler and saves it to the cache. The cache names are the part of
 * the image address between the last slash and the last dot, with a blur_ prefix for the blurred
 * copy.
 */
package com.calbedor.community.presenter.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.calbedor.community.api.OtherRepository;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.component.BaseComponent;
import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.common.utils.FileUtils;
import com.calbedor.community.data.mine.OtherInfoView;
import com.calbedor.community.helper.FastBlur;
import com.calbedor.community.model.model.OtherOwnerCountModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OwnerInfoPresenter extends BaseComponent {
    OtherInfoView view;
    /**
     * The count callback is shared across calls, while loadOwnerInfo builds a new
     * OwnerInfoCallback for each request.
     */
    ResultCallback<NetModel<OtherOwnerCountModel>> ownerCountCallback = new OwnerCountCallback(this);
    /**
     * Created when the presenter is constructed, so it delivers on that thread's looper; the
     * presenter must be built on the thread that may touch the view.
     */
    Handler handler = new OwnerInfoHandler(this);

    public OwnerInfoPresenter(OtherInfoView view) {
        this.view = view;
    }

    public void loadOwnerCount(int appUid) {
        OtherRepository.getInstance().loadOtherOwnerCount(appUid, ownerCountCallback);
    }

    public void loadOwnerInfo(int uid) {
        OtherRepository.getInstance().loadOtherInfo(uid, new OwnerInfoCallback(this));
    }

    public void loadBlurImage(String headImgW80) {
        if (TextUtils.isEmpty(headImgW80)) {
            return;
        }

        // For example, an address ending in /img/abc123.jpg gives abc123, read as cacheDir/abc123
        // and cacheDir/blur_abc123.
        String fileName = headImgW80.substring(headImgW80.lastIndexOf("/") + 1, headImgW80.lastIndexOf("."));
        String normalImagePath = StorageUtils.getCacheImageDir() + "/" + fileName;
        String blurImageName = StorageUtils.getCacheImageDir() + "/blur_" + fileName;

        // Only the plain file is checked. The blurred file is decoded without a check, and
        // BitmapFactory.decodeFile returns null for a file it cannot read.
        if (FileUtils.isFileExists(normalImagePath)) {
            view.showAvatar(BitmapFactory.decodeFile(normalImagePath));
            view.showBlurAvatar(BitmapFactory.decodeFile(blurImageName));
        } else {
            // Each call without a cached file starts a new thread, even if a download for the same
            // address is still running.
            LoadImageThread loadThread = new LoadImageThread(headImgW80);
            loadThread.start();
        }
    }

    class LoadImageThread extends Thread {
        String url = "";
        String fileName = "";

        public LoadImageThread(String fileURL) {
            this.url = fileURL;
            this.fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        }

        @Override
        public void run() {
            Bitmap bitmap = downloadBitmap(url);
            if(bitmap != null){
                Message message = new Message();
                message.what = 0;
                message.obj = bitmap;
                handler.sendMessage(message);
                // The plain bitmap is posted before it is saved and before blurring, so the view
                // can show it without waiting for the disk write or the blur.
                FileUtils.saveBitmap(StorageUtils.getCacheImageDir(), fileName, bitmap);

                bitmap = FastBlur.blur(bitmap, 10, false);
                message = new Message();
                message.what = 1;
                message.obj = bitmap;
                handler.sendMessage(message);
                FileUtils.saveBitmap(StorageUtils.getCacheImageDir(), "blur_" + fileName, bitmap);
            }
        }

        public Bitmap downloadBitmap(String url) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.addRequestProperty("referer", "http://community.example/android/");
                // Only an HTTP 200 reply is decoded. Any other status, an IOException or a stream
                // that is not an image yields null, and run then posts nothing.
                if (conn.getResponseCode() == 200) {
                    InputStream inputStream = conn.getInputStream();
                    try {
                        return BitmapFactory.decodeStream(inputStream);
                    } finally {
                        // The input stream is closed after decoding, and the connection is
                        // disconnected in the outer finally on both the success and error paths.
                        inputStream.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }
    }
}
