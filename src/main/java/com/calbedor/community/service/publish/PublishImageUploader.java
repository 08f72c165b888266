/*
 * Uploads a post's images one at a time on an Rx subscription thread for PublishService and emits
 * one JSON array describing them. It starts from the service's uploadIndex, advances that shared
 * counter as it goes and reports it through the service callback. Images without a URL are
 * compressed into the cache folder, sized and uploaded. An image whose file is missing is skipped,
 * while an upload that returns no URL ends the stream with an error; otherwise the array is
 * emitted once and the stream completes.
 */
package com.calbedor.community.service.publish;

import android.text.TextUtils;

import com.calbedor.community.R;
import com.calbedor.community.common.bean.Image;
import com.calbedor.community.common.net.upload.ImageUploader;
import com.calbedor.community.common.utils.ImageCompressor;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class PublishImageUploader implements Observable.OnSubscribe {
    final PublishService service;

    PublishImageUploader(PublishService service) {
        this.service = service;
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe passes an untyped subscriber, which is cast to one that takes
        // strings.
        Subscriber<? super String> callback = (Subscriber<? super String>) o;
        uploadImageList(callback);
    }

    public void uploadImageList(Subscriber<? super String> callback) {
        JSONArray images = new JSONArray();
        List<Image> imageList = service.params.getImages();

        // i and uploadIndex advance together, so progress is a 1-based position; the third image
        // reports 3. A continue still runs this update, so skipped images also advance
        // uploadIndex.
        for (int i = service.uploadIndex; i < imageList.size(); i++, service.uploadIndex++) {
            Image image = imageList.get(i);
            if (service.callback != null) {
                service.callback.onProgress(service.uploadIndex + 1);
            }

            // 上传
            String url = image.url;
            // Images that already have a URL are not compressed or uploaded again.
            if (TextUtils.isEmpty(url)) {
                File source = new File(image.getPath());

                if (!source.exists()) {
                    continue;
                }

                // 压缩和上传
                String filePath = new File(StorageUtils.getCacheImageDir(), source.getName())
                        .getAbsolutePath();
                // Returns the compressed width and height, which are stored on the image only if
                // the output file exists.
                int[] imageSize = ImageCompressor.compressToFile(
                        ResourceUtils.getApplication(),
                        source.getAbsolutePath(),
                        filePath
                );

                File fileScaled = new File(filePath);
                if (fileScaled.exists()) {
                    image.setWidth(imageSize[0]);
                    image.setHeight(imageSize[1]);
                    url = ImageUploader.getInstance().uploadImage(1, filePath);
                    // The returned value is saved on the image even when empty; the emptiness
                    // check comes below.
                    image.url = url;
                } else {
                    continue;
                }
            }

            if (!TextUtils.isEmpty(url)) {
                // A bare name gets the fixed image host prefix; full http or https URLs are kept.
                if (url.startsWith("http://") == false && url.startsWith("https://") == false) {
                    url = "http://img.cdn.example/" + url;
                }
                JSONObject obj = new JSONObject();
                // Each entry holds the URL under url_w1280 plus width and height, so two uploaded
                // images give an array of two such objects.
                JsonUtils.putJsonValue(obj, "url_w1280", url);
                JsonUtils.putJsonValue(obj, "w", image.getWidth());
                JsonUtils.putJsonValue(obj, "h", image.getHeight());
                images.put(obj);
            } else {
                // On error nothing is emitted, and uploadIndex stays at the image that failed.
                callback.onError(new IOException(ResourceUtils.getString(R.string.image_upload_failed)));
                return;
            }
        }

        // If every image was skipped, the emitted array is empty.
        callback.onNext(images.toString());
        callback.onCompleted();
    }
}
