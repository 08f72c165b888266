package com.calbedor.community.data;

import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.service.publish.PublishService;

/**
 * Nested interfaces are implicitly public and static, so each is referenced as
 * PublishContracts.Name.
 */
public interface PublishContracts {
    interface PublishStatus {
        boolean prepareData();

        MediaItem getCarrier();
    }

    interface PublishListener {
        void onPublish(PublishService.PublishCallback callback);

        void onProgress(int progress);

        void onItemProgress(int total, MediaItem item);

        void onFinish(int total);

    }

    /**
     * Generic only in the success payload; errors reach onFailure as a plain message string.
     */
    interface Callback<T> {
        void onTotal(int total);

        void onSuccess(T data);

        void onProgress(int total);

        void onFailure(String msg);
    }

    /**
     * What a publish service offers its binder's users: PublishService and PostPublishService.
     */
    interface Publisher {
        void publish(int type, MediaItem params);

        void uploadImages(int type);

        void publishByType(int type);

        void setCallback(PublishService.PublishCallback callback);
    }

}
