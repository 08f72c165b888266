package com.calbedor.community.api;

import com.calbedor.community.common.net.upload.ImageUploader;

import rx.Observable;
import rx.Subscriber;

/**
 * Uploads the image file at filePath and emits the answer, exactly once, then completes.
 */
class AvatarUploadProducer implements Observable.OnSubscribe {
    final CommunityService host;
    final String filePath;

    AvatarUploadProducer(CommunityService host, String filePath) {
        this.host = host;
        this.filePath = filePath;
    }

    @Override
    public void call(Object obj) {
        Subscriber observer = (Subscriber) obj;
        produce(observer);
    }

    public void produce(Subscriber<? super String> subscriber) {
        // The upload runs on the calling thread, and its answer is emitted as is.
        subscriber.onNext(ImageUploader.getInstance().uploadImage(3, filePath));
        subscriber.onCompleted();
    }
}
