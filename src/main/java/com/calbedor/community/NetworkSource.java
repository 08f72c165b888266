/*
 * Runs the task's loader when subscribed and emits its result.
 */
package com.calbedor.community;

import com.calbedor.community.common.utils.LogUtils;

import rx.Observable;
import rx.Subscriber;

class NetworkSource implements Observable.OnSubscribe {
    final AsyncCacheTask owner;
    
    NetworkSource(AsyncCacheTask owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object t) {
        fetchFromNetwork((Subscriber)t);
    }
    
    public void fetchFromNetwork(Subscriber subscriber) {
        LogUtils.logWarning("BaseAsyncTask","BaseAsyncTask:执行work");
        Object netData=owner.loader.call();
        // In network-first and expirable-first modes a null result completes empty, so concat
        // falls back to the caches; other modes emit the null as an item.
        if (netData == null && (owner.cacheMode == AsyncCacheTask.CACHE_NETWORK_FIRST || owner.cacheMode == AsyncCacheTask.CACHE_EXPIRABLE_FIRST)) {
            subscriber.onCompleted();
            return;
        }
        subscriber.onNext(netData);
    }
}
