/*
 * Emits the local file path of the fragment's image to an Rx subscriber: a file path is passed
 * through unchanged, while a URL is looked up in the cache directory under the MD5 hex of that
 * URL.
 */
package com.calbedor.community.activity.dynamic;

import java.io.File;

import com.calbedor.community.common.utils.ImageCompressor;
import com.calbedor.community.common.utils.Md5Utils;
import com.calbedor.community.common.utils.StorageUtils;

import rx.Observable;
import rx.Subscriber;

/*package*/ class ImageFileSubscriber implements Observable.OnSubscribe<String> {

    private final DynamicBigPhotoActivity.ImageFragment fragment;

    ImageFileSubscriber(DynamicBigPhotoActivity.ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        fetchImageFile(subscriber);
    }

    /**
     * 获取图片路径
     */
    public void fetchImageFile(Subscriber<? super String> subscriber) {

        if (fragment.isFilePath) {
            subscriber.onNext(fragment.imageUrl);
        } else {
            //加载cache的图片
            String imageName = Md5Utils.md5Hex(fragment.imageUrl);
            File imageFile = new File(StorageUtils.getCacheDir(), imageName);
            // A missing cache file is first downloaded to that exact path, and only then is its
            // orientation fixed and its path emitted.
            if (!imageFile.exists()) {
                fragment.downloadImage(imageFile.getAbsolutePath());
            }
            ImageCompressor.fixOrientation(imageFile.getAbsolutePath());
            subscriber.onNext(imageFile.getAbsolutePath());
        }
    }


}
