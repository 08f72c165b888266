package com.calbedor.community.view;

import java.io.File;

import com.calbedor.community.common.utils.Md5Utils;
import com.calbedor.community.common.utils.StorageUtils;

import rx.Subscriber;

class CacheFileLoader implements rx.Observable.OnSubscribe {

    final BigPhotoViewer owner;
    final String url;
    
    CacheFileLoader(BigPhotoViewer owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void call(Object subscriber) {

        loadFromCache((Subscriber) subscriber);
    }
    
    /**
     * Emits the cache file path once; the download runs only when no file exists under the URL's
     * key.
     */
    public void loadFromCache(Subscriber<? super String> subscriber) {
    
        // 1. 本地查缓存
        String cacheKey = Md5Utils.md5Hex(url);
        // The key is the md5 hex of the URL, so one URL always maps to one cache file.
        final File cacheFile = new File(StorageUtils.getCacheDir(), cacheKey);
        // The path is emitted even if the download left no file, so subscribers check that it
        // exists.
        if (!cacheFile.exists()) {
            // 无缓存，下载到本地cache文件夹
            owner.downloadImage(url, cacheFile.getAbsolutePath());
        }
        // 2.返回文件绝对路径
        subscriber.onNext(cacheFile.getAbsolutePath());
        subscriber.onCompleted();
    }
}
