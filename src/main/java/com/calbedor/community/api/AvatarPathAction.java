/*
 * Saves the image at imageUrl into the cache image directory when call is invoked, emits the path
 * returned by the download as the only item, and completes, all on the invoking thread.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.utils.StorageUtils;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.request.FileDownloader;

import rx.Observable;
import rx.Subscriber;

class AvatarPathAction implements Observable.OnSubscribe {

    final String imageUrl;
    final UserApi api;
    final UserInfoModel userInfo;

    AvatarPathAction(UserApi api, String imageUrl, UserInfoModel userInfo) {
        this.imageUrl = imageUrl;
        this.userInfo = userInfo;
        this.api = api;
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
