/*
 * Reads a bundled asset file named by the owning AsyncCacheTask, parses it as JSON into the task's
 * type and emits it as the last source of a cache chain. The whole file is read into memory as
 * UTF-8 before parsing, and any read failure or empty content makes it complete with no item.
 */
package com.calbedor.community;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.calbedor.community.common.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.Subscriber;

class AssetSource implements Observable.OnSubscribe {
    final AsyncCacheTask owner;
    
    AssetSource(AsyncCacheTask owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object t) {
        fetchFromAsset((Subscriber) t);
    }
    
    public void fetchFromAsset(Subscriber subscriber) {
        // The context comes from the application singleton rather than from a caller.
        Context context = DomainApplication.getInstance().getBaseContext();
        String str = "";
        if (context != null && context.getAssets() != null) {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = null;
            try {
                inputStream = assetManager.open(owner.assetName);
                if (inputStream != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // Copies in 4096-byte chunks until read returns -1, so a file of any size is
                    // read fully.
                    byte[] readBuf = new byte[4096];
                    int length;
                    while ((length = inputStream.read(readBuf)) != -1) {
                        out.write(readBuf, 0, length);
                    }
                    str = new String(out.toByteArray(), "UTF-8");
                }
            } catch (IOException e) {
                // A missing or unreadable asset is only logged; str stays empty and the source
                // completes without an item.
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(str)) {
            // Date fields in the asset must use the yyyy-MM-dd HH:mm:ss pattern to parse.
            Gson gson2 = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            Object gsonModel = gson2.fromJson(str, owner.type);
            LogUtils.logWarning("BaseAsyncTask","BaseAsyncTask:查询asset缓存-查到");
            if (gsonModel != null) {
                // No onCompleted follows; this source only sits at the end of chains cut by
                // first(), which takes this single item.
                subscriber.onNext(gsonModel);
            }
            else {
                subscriber.onCompleted();
            }
        }
        else {
            subscriber.onCompleted();
        }
    }

}
