/*
 * Main-thread handler that steers the parallel image upload of PostPublishService. Upload tasks
 * post code 2 after each image to report progress, and 0 once the shared counter reaches the image
 * count. Code -1 reports an upload failure and -2 a missing file. Failures go to the service's
 * result callback, while a finished upload hands off to uploadImages, which sends the final
 * request.
 */
package com.calbedor.community.service.publish;

import android.os.Handler;
import android.os.Message;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.ResourceUtils;

import java.util.concurrent.Future;

class PostPublishHandler extends Handler {
    final PostPublishService owner;

    PostPublishHandler(PostPublishService service) {
        owner = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case -1:
                // The cancelled flag makes failure handling run once per publish until dispatch
                // resets it; later -1 messages are ignored.
                if (owner.cancelled == false) {
                    owner.cancelled = true;

                    boolean shouldCancel = true;
                    // Each future still running is cancelled with interruption, and finished ones
                    // are left alone.
                    for (Future f : owner.futures) {
                        if (f.isDone()) {
                            shouldCancel = false;
                        } else {
                            shouldCancel = true;
                        }

                        if (shouldCancel) {
                            f.cancel(true);
                        }
                    }

                    owner.resultCallback2.onFailure(new Exception(ResourceUtils.getString(R.string.image_upload_failed)));
                }
                break;
            case 0:
                // getAndIncrement returns the value before adding one, so the hand-off runs only
                // when the counter equals imageCount2 at that moment. For example, with 3 images
                // the tasks have raised it to 3, the check sees 3 and the counter becomes 4. Any
                // other value is reported as an upload failure.
                if (owner.uploadedCount.getAndIncrement() == owner.imageCount2) {
                    owner.uploadImages(-1);// 提交数据
                } else {
                    owner.resultCallback2.onFailure(new Exception(ResourceUtils.getString(R.string.image_upload_failed)));
                }
                break;
            case 2:
                if (owner.callback2 != null) {
                    // peakProgress keeps the highest count seen, but the listener gets the current
                    // count.
                    int uploaded = owner.uploadedCount.intValue();
                    if (uploaded > owner.peakProgress) {
                        owner.peakProgress = uploaded;
                    }

                    owner.callback2.onProgress(uploaded);
                }
                break;
            case -2:
                // A missing image file is reported with its own message, not the general upload
                // failure.
                owner.resultCallback2.onFailure(new Exception(ResourceUtils.getString(R.string.image_not_exist)));
                break;
        }
    }
}
