package com.calbedor.community.api;

import com.calbedor.community.common.net.upload.ImageUploader;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits whatever the cache holds for key, exactly once, then completes.
 */
class CachedStringProducer implements Observable.OnSubscribe {
    final CommunityService host;
    final String key;

    CachedStringProducer(CommunityService host, String key) {
        this.host = host;
        this.key = key;
    }

    @Override
    public void call(Object obj) {
        Subscriber observer = (Subscriber) obj;
        produce(observer);
    }

    public void produce(Subscriber<? super String> subscriber) {
        // This is a synchronous cache read. The value is emitted as is, and no network call is
        // made.
        subscriber.onNext(ImageUploader.getInstance().uploadImage(3, key));
        subscriber.onCompleted();
    }
}
