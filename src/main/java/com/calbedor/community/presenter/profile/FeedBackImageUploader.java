/*
 * Uploads feedback images for an Rx Observable. call runs uploadAll on the subscribing thread,
 * which compresses each path into the cache image directory, uploads the copy and collects the
 * returned strings in input order. A single onNext with the full list, followed by onCompleted,
 * comes only when every upload succeeds.
 */
package com.calbedor.community.presenter.profile;

import android.text.TextUtils;

import com.calbedor.community.common.net.upload.ImageUploader;
import com.calbedor.community.common.utils.ImageCompressor;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class FeedBackImageUploader implements Observable.OnSubscribe<List<String>> {

    final FeedBackPresenter presenter;
    final List imagePaths;

    FeedBackImageUploader(FeedBackPresenter paramFeedBackPresenter, List paramList) {
        this.presenter = paramFeedBackPresenter;
        this.imagePaths = paramList;
    }

    @Override
    public void call(Subscriber<? super List<String>> paramSubscriber) {
        uploadAll(paramSubscriber);
    }

    // Compresses each image into the cache directory and uploads it; fails the whole batch on the first failed upload.
    public void uploadAll(Subscriber<? super List<String>> paramSubscriber) {
        ArrayList<String> localArrayList = new ArrayList<>();
        int i = 0;
        while (true) {
            // An empty path list emits an empty list and completes at once.
            if (i >= this.imagePaths.size()) {
                paramSubscriber.onNext(localArrayList);
                paramSubscriber.onCompleted();
                return;
            }
            String str1 = (String) this.imagePaths.get(i);
            // The copy keeps the source file name, so two sources with the same name share one
            // cache file, which is overwritten before each upload.
            File localFile = new File(StorageUtils.getCacheImageDir(), new File((String) this.imagePaths.get(i)).getName());
            String str2 = localFile.getAbsolutePath();
            ImageCompressor.compressToFile(ResourceUtils.getContext(), str1, str2);
            String str3 = ImageUploader.getInstance().uploadImage(0, str2);
            // An empty upload result stops the loop, the strings collected so far are dropped, and
            // the subscriber gets an IOException instead. For three paths where the second upload
            // fails, one result is discarded and onNext is never called.
            if (TextUtils.isEmpty(str3))
                break;
            localArrayList.add(str3);
            ++i;
        }
        paramSubscriber.onError(new IOException("反馈失败，图片上传失败"));
    }
}
