/*
 * Downloads an image to the device when call is invoked, emits the local path returned by the
 * download and then completes, all synchronously on the invoking thread.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.request.FileDownloader;

import rx.Observable;
import rx.Subscriber;

class AvatarFileAction implements Observable.OnSubscribe {
    final String imageUrl;
    final UserApi api;
    final UserInfoModel userInfo;

    AvatarFileAction(UserApi api, String imageUrl, UserInfoModel userInfo) {
        this.api = api;
        this.imageUrl = imageUrl;
        this.userInfo = userInfo;
    }

    @Override
    public void call(Object subscriber) {
        saveAvatar((Subscriber<? super String>) subscriber);
    }

    public void saveAvatar(Subscriber<? super String> subscriber) {
        //获取用户头像，将文件内容写到本地设备
        String avatarPath = new FileDownloader().downloadFile(imageUrl, StorageUtils.getCacheImageDir() + "/" + userInfo.getUuid() + ".jpg");
        subscriber.onNext(avatarPath);
        subscriber.onCompleted();
    }
}
