/*
 * For each image path it receives, uploads the file through the ImageUploader singleton on the
 * calling thread and wraps the returned string in a one-item Observable.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.net.upload.ImageUploader;

import rx.Observable;
import rx.functions.Func1;

class UploadRequestFunc implements Func1 {
    final UserApi api;

    UploadRequestFunc(UserApi api) {
        this.api = api;
    }

    @Override
    public Object call(Object imagePath) {
        return fetchImageUrl((String) imagePath);
    }

    public Observable<String> fetchImageUrl(String imagePath) {
        String result = ImageUploader.getInstance().uploadImage(2, imagePath);
        return Observable.just(result);
    }
}
