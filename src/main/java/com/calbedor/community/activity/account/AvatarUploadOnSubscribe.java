/*
 * Acts as the Rx source for the avatar upload. On subscription it uploads the file at path through
 * ImageUploader synchronously, on the subscribing thread, then emits the returned URL once and
 * completes.
 */
package com.calbedor.community.activity.account;

import com.calbedor.community.common.net.upload.ImageUploader;

import rx.Observable;
import rx.Subscriber;

/**
 * 修改用户头像 -- 上传头像 rx订阅
 */
class AvatarUploadOnSubscribe implements Observable.OnSubscribe {
    final AccountAvatarCropperActivity activity;
    final String path;

    AvatarUploadOnSubscribe(AccountAvatarCropperActivity accountAvatarCropperActivity, String str) {
        this.activity = accountAvatarCropperActivity;
        this.path = str;
    }

    @Override
    public void call(Object object) {
       uploadAvatar((Subscriber) object);
    }

    public void uploadAvatar(Subscriber<? super String> subscriber) {
        // The URL is passed to onNext without any check, so whatever uploadImage returns is what
        // the subscriber receives.
        String url = ImageUploader.getInstance().uploadImage(2, path);
        subscriber.onNext(url);
        subscriber.onCompleted();
    }
}
