/*
 * Emits the saved row for the cache key only while it is younger than the task's expireSeconds;
 * otherwise it completes empty, so the expirable-first chain tries the network next.
 */
package com.calbedor.community;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.HttpCacheModel;
import com.google.gson.Gson;

import org.litepal.crud.DataSupport;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class ExpiringDatabaseSource implements Observable.OnSubscribe {
    final AsyncCacheTask owner;
    
    ExpiringDatabaseSource(AsyncCacheTask owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object t) {
        fetchFromExpiringDatabase((Subscriber) t);
    }
    
    public void fetchFromExpiringDatabase(Subscriber subscriber) {
        List<HttpCacheModel> caches = DataSupport.where("key=?", owner.cacheKey).find(HttpCacheModel.class);
        // An expireSeconds of 0 disables this source entirely.
        if (caches != null && caches.size() > 0 && owner.expireSeconds != 0) {
            Gson gson = new Gson();
            HttpCacheModel cacheModel = caches.get(0);
            // The 1000L multiplier keeps the product a long, since an int product overflows above
            // 2147483 seconds. Example: 300 s gives 300000 ms, so a row saved 200000 ms ago is
            // still fresh.
            if (System.currentTimeMillis() - cacheModel.getTimestamp() < owner.expireSeconds * 1000L) {
                Object netData = gson.fromJson(cacheModel.getValue(), owner.type);
                if (netData != null) {
                    LogUtils.logWarning("BaseAsyncTask","BaseAsyncTask:查询会过期缓存-ok");
                    // first() in the expirable-first chain takes this item and ends the chain.
                    subscriber.onNext(netData);
                } else {
                    LogUtils.logWarning("BaseAsyncTask","BaseAsyncTask:查询会过期缓存-转换错误");
                    subscriber.onCompleted();
                }
            } else {
                LogUtils.logWarning("BaseAsyncTask","BaseAsyncTask:查询会过期缓存-已过期");
                subscriber.onCompleted();
            }
        }
        else {
            LogUtils.logWarning("BaseAsyncTask","BaseAsyncTask:查询会过期缓存-没查到");
            subscriber.onCompleted();
        }
    }
}
