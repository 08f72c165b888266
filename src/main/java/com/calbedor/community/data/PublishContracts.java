package com.calbedor.community.data;

import com.calbedor.community.common.bean.MediaItem;
import com.calbedor.community.service.publish.PublishService;

/**
 * Nested interfaces are implicitly public and static, so each is referenced as
 * PublishContracts.Name.
 */
public interface PublishContracts {
    interface PublishStatus {
        boolean isPublishing();

        MediaItem getItem();
    }

    interface PublishListener {
        void onPublish(PublishService.PublishCallback callback);

        void onProgress(int progress);

        void onItemProgress(int total, MediaItem item);

        void onFinish(int total);

    }

    /**
     * Generic only in the success payload; errors reach onError as a plain message string.
     */
    interface Callback<T> {
        void onSuccess(T data);

        void onProgress(int total);

        void onError(String msg);
    }

}
