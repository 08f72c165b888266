/*
 * Reads the saved row for the task's cache key whatever its age, parses its JSON into the task's
 * type, emits it and completes. With no row or a null parse it completes empty, letting concat
 * move on to the next source.
 */
package com.calbedor.community;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.HttpCacheModel;
import com.google.gson.Gson;

import org.litepal.crud.DataSupport;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class DatabaseSource implements Observable.OnSubscribe {
    final AsyncCacheTask owner;
    
    DatabaseSource(AsyncCacheTask owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object t) {
        fetchFromDatabase((Subscriber) t);
    }
    
    public void fetchFromDatabase(Subscriber subscriber) {
        List<HttpCacheModel> caches = DataSupport.where("key=?", owner.cacheKey).find(HttpCacheModel.class);
        if (caches != null && caches.size() > 0) {
            Gson gson = new Gson();
            // Only the first matching row is used; CacheSaver keeps one per key.
            Object netData = gson.fromJson(caches.get(0).getValue(), owner.type);

            if (netData != null) {
                subscriber.onNext(netData);
                // Completing after the item matters in CACHE_ASSET_FIRST, where concat waits for
                // this source before starting the network.
                subscriber.onCompleted();
                LogUtils.logWarning("BaseAsyncTask","BaseAsyncTask:查询不过期缓存-已查到");
            } else {
                subscriber.onCompleted();
                LogUtils.logWarning("BaseAsyncTask","BaseAsyncTask:查询不过期缓存-转换错误");
            }

        }
        else {
            LogUtils.logWarning("BaseAsyncTask","BaseAsyncTask:查询不过期缓存-没查到2");
            subscriber.onCompleted();
        }
    }
}
