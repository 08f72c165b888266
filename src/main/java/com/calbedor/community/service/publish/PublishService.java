/*
 * Bound service that publishes a post, uploading its images first when it has any. A client binds,
 * sets a PublishCallback through ServiceBinder and calls publish. With an image list,
 * PublishImageUploader runs on an Rx io thread, and PublishSubscriber, back on the main thread,
 * stores the image JSON as the description and calls publishByType. Type 1 sends a dynamic and
 * type 2 a dynamic with reply, answered by PublishResultCallback or ReplyCallback. The sending
 * flag blocks overlapping publishes until one of those callbacks or an upload error clears it.
 */
package com.calbedor.community.service.publish;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.calbedor.community.api.DynamicDomain;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.common.utils.ToastUtils;
import com.calbedor.community.data.PublishContracts;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicPublishResultModel;

import rx.Observable;

public class PublishService extends Service
        implements PublishContracts.Publisher {
    private ServiceBinder binder = new ServiceBinder();
    /**
     * Shared with the uploader and the subscriber, which read its images and write its
     * description.
     */
    MediaItem params;
    PublishCallback callback;
    boolean sending;
    private int imageCount;
    /**
     * Position of the next image to upload; publish resets it to 0 and the uploader advances it.
     */
    int uploadIndex;
    ResultCallback<DynamicPublishResultModel> resultCallback
            = new PublishResultCallback(this);
    ResultCallback<DynamicAndReplyModel> replyCallback
            = new ReplyCallback(this);

    public class ServiceBinder extends Binder {
        /**
         * 提交数据到服务器
         * @param type
         * @param params
         */
        public void publish(int type, MediaItem params) {
            PublishService.this.publish(type, params);
        }

        /***
         * 设置回调
         * @param callback
         */
        public void setCallback(PublishCallback callback) {
            // Each result callback clears this field after it reports, so a client sets it for
            // each publish.
            PublishService.this.callback = callback;
        }
    }

    /**
     * 提交数据到服务器
     * @param type
     * @param params
     */
    @Override
    public void publish(int type, MediaItem params) {
        if (sending) {
            ToastUtils.showCustom("正在发送中");
        } else {
            this.params = params;

            // 判断是否有图片
            boolean hasImages = params.getImages() != null;
            imageCount = hasImages ? params.getImages().size() : 0;
            uploadIndex = 0;

            sending = true;
            if (callback != null) {
                callback.onTotal(imageCount);
            }

            if (hasImages) {
                uploadImages(type);
            } else {
                dispatch(type);
            }
        }
    }

    @Override
    public void uploadImages(int type) {
        // Subscriber results arrive on the main thread, but the uploader's progress calls come
        // from the io thread.
        Observable.create(new PublishImageUploader(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PublishSubscriber(this, type));
    }

    private void dispatch(int type) {
        publishByType(type);
    }

    @Override
    public void publishByType(int type) {
        if (callback != null) {
            // onStart fires only when the request is about to go out, after any image upload.
            callback.onStart();
        }

        // Any type other than 1 or 2 sends no request.
        switch (type) {
            case 1:
                DynamicDomain.getInstance().publishDynamic(params, resultCallback);
                break;
            case 2:
                DynamicDomain.getInstance().publishDynamicWithReply(params, replyCallback);
                break;
            default:
                break;
        }
    }

    @Override
    public void setCallback(PublishCallback callback) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /***
     * 发布状态接口
     * @param <T>
     */
    public interface PublishCallback<T> {
        /***
         * 发布开始
         */
        void onStart();

        /***
         * 发布图片数量
         * @param total
         */
        void onTotal(int total);

        /***
         * 提交成功
         * @param type
         * @param data
         */
        void onSuccess(int type, T data);

        /***
         * 提交失败
         * @param msg
         */
        void onFailure(@Nullable String msg);

        /***
         * 进度条
         * @param progress
         */
        void onProgress(int progress);
    }
}
