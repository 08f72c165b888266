/*
 * Stores each network result of its task as a JSON row under the task's cache key, stamped with
 * the current time in milliseconds for the expiry check.
 */
package com.calbedor.community;

import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.model.HttpCacheModel;
import com.google.gson.Gson;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

class CacheSaver implements Action1 {
    final AsyncCacheTask owner;
    
    CacheSaver(AsyncCacheTask owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object t) {
        saveCache(t);
    }

    public void saveCache(Object netData) {
        Gson gson2 = new Gson();
        if (netData != null && gson2.toJson(netData) != null) {
            // Deleting earlier rows for the key first leaves one row from this saver per key,
            // which the readers' get(0) relies on.
            DataSupport.deleteAll(HttpCacheModel.class, "key=?", owner.cacheKey);
            HttpCacheModel httpCacheModel = new HttpCacheModel();
            httpCacheModel.setTimestamp(System.currentTimeMillis());
            httpCacheModel.setKey(owner.cacheKey);
            httpCacheModel.setValue(gson2.toJson(netData));
            httpCacheModel.save();
            LogUtils.logWarning("BaseAsyncTask","BaseAsyncTask:保存缓存");
        }
    }
}
