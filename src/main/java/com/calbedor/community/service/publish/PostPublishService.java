/*
 * Publishes a post whose images upload in parallel. A bound client sets a PublishCallback and
 * calls publish. dispatch checks that each image file exists and submits one UploadTask per image
 * to the application thread pool, keeping the futures so they can be cancelled. Tasks report
 * through PostPublishHandler, which shares uploadedCount, imageCount2, cancelled and futures with
 * this service. When the count is reached, the handler calls uploadImages, which runs
 * UploadImagesTask to send the edit request, and the result arrives at PostPublishCallback.
 */
package com.calbedor.community.service.publish;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calbedor.community.CustomApplication;
import com.calbedor.community.R;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.net.upload.ImageUploader;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.model.model.DynamicPublishResultModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class PostPublishService extends PublishService {
    /**
     * Binder that gives in-process clients direct access to this instance.
     */
    private final LocalBinder binder2 = new LocalBinder();
    MediaItem params2;
    PublishCallback callback2;
    boolean sending2;
    /**
     * Atomic because upload tasks increment it on pool threads while the handler reads it on the
     * main thread.
     */
    AtomicInteger uploadedCount = new AtomicInteger(0);
    int peakProgress;
    int imageCount2;
    /**
     * Set when the first failure is handled so that later failure messages are ignored; dispatch
     * resets it for each publish.
     */
    boolean cancelled;
    private ExecutorService executor = (
            (CustomApplication) ResourceUtils.getApplication()
    ).getThreadPool();
    /**
     * Filled by dispatch and walked by the handler, both on the main thread.
     */
    ArrayList<Future> futures = new ArrayList<>();
    private Handler handler = new PostPublishHandler(this);
    ResultCallback<DynamicPublishResultModel> resultCallback2
            = new PostPublishCallback(this);
    // msg
    private static final int MSG_UPLOAD_FAILED = -1;
    private static final int MSG_IMAGE_MISSING = -2;
    private static final int MSG_UPLOAD_DONE = 0;
    private static final int MSG_IDLE = 1;
    private static final int MSG_PROGRESS = 2;

    public class LocalBinder extends Binder {
        public PostPublishService getService() {
            return PostPublishService.this;
        }
    }

    @Override
    public void publish(int type, MediaItem params) {
        // A second publish while one is in flight only shows a toast.
        if (sending2) {
            ToastUtils.showResource(R.string.is_sending);
        } else {
            this.params2 = params;
            // A post here needs at least one image. A null or empty list shows a toast and leaves
            // sending2 false.
            boolean hasImages = params.getImages() != null && !params.getImages().isEmpty();
            if (!hasImages) {
                ToastUtils.showResource(R.string.one_image_atleast);
                return;
            } else {
                imageCount2 = params.getImages().size();
            }

            sending2 = true;
            if (callback2 != null) {
                callback2.onTotal(imageCount2);
            }

            dispatch(type);
        }
    }

    @Override
    public void setCallback(PublishCallback callback) {
        this.callback2 = callback;
    }

    /**
     * Sends the final request on the thread pool, after every image has been uploaded.
     */
    @Override
    public void uploadImages(int type) {
        executor.execute(new UploadImagesTask(this));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder2;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Resets the send state so a client that binds again can publish.
        sending2 = false;
        uploadedCount.set(0);
        peakProgress = 1;
        futures.clear();
        return super.onUnbind(intent);
    }

    private void dispatch(int type) {
        // State is reset before any task is submitted, because tasks read and increment
        // uploadedCount as soon as they run.
        cancelled = false;
        uploadedCount.set(0);
        peakProgress = 1;
        futures.clear();

        List<Image> images = params2.getImages();
        try {
            for (int i = 0; i < images.size(); i++) {
                Image image = images.get(i);
                File source = new File(image.getPath());
                boolean exists = source.exists();
                // One missing file stops the loop; tasks already submitted for earlier images keep
                // running.
                if (!exists) {
                    handler.sendEmptyMessage(MSG_IMAGE_MISSING);
                    return;
                }

                Future f = executor.submit(new UploadTask(image));
                futures.add(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A submit error, such as the pool rejecting a task, is reported as an upload failure.
            handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
        }
    }

    private class UploadTask implements Runnable {
        private Image image;

        UploadTask(Image image) {
            this.image = image;
        }

        @Override
        public void run() {
            // An image that already has a URL skips the upload and still counts toward completion.
            String result = image.url;
            if (TextUtils.isEmpty(result)) {
                result = ImageUploader.getInstance().uploadImage(1, image.getPath());
            }

            if (TextUtils.isEmpty(result)) {
                // Pending copies are removed first so that failure messages from several tasks do
                // not pile up in the queue.
                handler.removeMessages(MSG_UPLOAD_FAILED);
                handler.sendEmptyMessage(MSG_UPLOAD_FAILED);
            } else {
                // A bare result from the uploader gets the fixed image host prefix; full http or
                // https URLs pass through unchanged.
                if (!TextUtils.isEmpty(result) && result.startsWith("http://") == false && result.startsWith("https://") == false) {
                    result = "http://img.cdn.example/" + result;
                }
                image.url = result;

                handler.sendEmptyMessage(MSG_PROGRESS);
                // The task whose increment reaches imageCount2 posts completion; with 3 images,
                // the third task to finish sees 3. Any queued completion is removed first.
                if (uploadedCount.incrementAndGet() >= imageCount2) {
                    handler.removeMessages(MSG_UPLOAD_DONE);
                    handler.sendEmptyMessage(MSG_UPLOAD_DONE);
                }
            }
        }
    }
}
