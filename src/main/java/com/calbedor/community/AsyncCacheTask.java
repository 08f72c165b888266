/*
 * Builds and runs a cached load: callers chain setters for a loader, Gson type, cache key, asset
 * name, expiry and mode, then call execute. execute wraps the four sources, which read this task's
 * package-private fields only when subscribed, into Observables. It concatenates them in a
 * mode-specific order on the io scheduler and delivers to onSuccess and onError on the Android
 * main thread. In the cached modes each network result is also written to the database by
 * CacheSaver. Every setter must run before execute.
 */
package com.calbedor.community;

import android.text.TextUtils;

import java.lang.reflect.Type;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 封装网络加载和缓存处理.
 */
public class AsyncCacheTask<T> {
    /**
     * Loads data from network and cache it, save result data in database.
     */
    public static final int CACHE_NETWORK_FIRST = 1;

    /**
     * Emits database cache data, then network data.
     */
    public static final int CACHE_ASSET_FIRST = 2;

    /**
     * Loads unexpired cache first, then network, database cache and asset data, taking the first result.
     */
    public static final int CACHE_EXPIRABLE_FIRST = 3;

    /**
     * Loads data from network every time.
     */
    public static final int CACHE_DISABLED = 5;

    /**
     * 静态方法新建一个AsyncCacheTask.
     *
     * @return 返回一个新的AsyncCacheTask.
     */
    public static AsyncCacheTask create() {
        return new AsyncCacheTask();
    }

    /**
     * Target type for Gson in every cache source; execute requires it in the three cached modes.
     */
    Type type;

    /**
     * Key column value of HttpCacheModel rows; CacheSaver replaces rows with this key, and both
     * database sources read the first match.
     */
    String cacheKey;

    String assetName;

    /**
     * Called once per network subscription on the io thread; a null result in network-first or
     * expirable-first mode falls through to the caches.
     */
    Func0<T> loader;

    Observable.OnSubscribe<T> networkSource;

    Observable.OnSubscribe<T> databaseSource ;

    Observable.OnSubscribe<T> assetSource ;

    Observable.OnSubscribe<T> expiringDatabaseSource ;

    Action1<T> onSuccess;

    Action1<Throwable> onError;

    private boolean verbose = false;

    /**
     * Cache lifetime in seconds; the default 0 makes the expiring source always complete empty.
     */
    int expireSeconds = 0;

    /**
     * Values other than 1, 2, 3 and 5 make execute subscribe to nothing.
     */
    public int cacheMode = CACHE_NETWORK_FIRST;


    /**
     * Each source keeps this task and reads its fields at subscription, so setters called after
     * construction still take effect.
     */
    public AsyncCacheTask() {
        networkSource = new NetworkSource(this);
        databaseSource = new DatabaseSource(this);
        assetSource = new AssetSource(this);
        expiringDatabaseSource = new ExpiringDatabaseSource(this);
    }

    /**
     * 给AsyncCacheTask设置y.
     *
     * @param loader2 一个Func0对象，理论上需要实现一个call方法达到call的时候具体运行的功能.
     * @return 整个factory.
     */
    public AsyncCacheTask<T> setLoader(Func0<T> loader2) {
        loader = loader2;
        return this;
    }


    /**
     * 给AsyncCacheTask设置网络call取到了数据的返回回调.
     *
     * @param onSuccess2 一个Action1对象，理论上需要实现一个call方法达到call的时候具体运行的功能.
     * @return 整个factory.
     */
    public AsyncCacheTask<T> setOnSuccess(Action1<T> onSuccess2) {
        onSuccess = onSuccess2;
        return this;
    }

    /**
     * 启动输出.
     */
    public void execute() {
        // Cached modes need both a type for Gson and a non-empty key; CACHE_DISABLED skips these
        // checks.
        if (cacheMode == CACHE_NETWORK_FIRST
                || cacheMode == CACHE_ASSET_FIRST
                || cacheMode == CACHE_EXPIRABLE_FIRST) {
            if (type == null) {
                throw new IllegalArgumentException("CacheModel设为有缓存的必须设置setType");
            }

            if (TextUtils.isEmpty(cacheKey)) {
                throw new IllegalArgumentException("CacheModel设为有缓存的必须设置CacheKey,建议为方法名+参数拼接");
            }
        }

        // subscribe needs a non-null error action, so a stack-trace logger is used when none was
        // set.
        if (onError == null) {
            onError = new CacheErrorLogger(this);
        }

        Observable<T> network = Observable.create(networkSource);
        Observable<T> database = Observable.create(databaseSource);
        Observable<T> expiringDatabase = Observable.create(expiringDatabaseSource);
        Observable<T> asset = Observable.create(assetSource);

        if (cacheMode == CACHE_NETWORK_FIRST
                || cacheMode == CACHE_ASSET_FIRST
                || cacheMode == CACHE_EXPIRABLE_FIRST) {
            // doOnNext saves each network item to the database before it reaches the subscriber.
            network = network.doOnNext(new CacheSaver(this));
        }

        if (cacheMode == CACHE_NETWORK_FIRST) {
            // concat subscribes to the next source only after the previous one completes, and
            // first() keeps the first item; if all three complete empty, first() reports
            // NoSuchElementException to onError.
            Observable.concat(network, database, asset)
                    .first()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError);
        } else if (cacheMode == CACHE_ASSET_FIRST) {
            // No first() here: a cached item and then the network item both reach onSuccess, and a
            // null loader result is delivered as null.
            Observable.concat(database, network)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError);
        } else if (cacheMode == CACHE_EXPIRABLE_FIRST) {
            // Example: expireSeconds 60 and a row saved 30 s ago emit the cached value and skip
            // the network; at 90 s the expiring source completes empty and the network runs, then
            // the stale row, then the asset.
            Observable.concat(expiringDatabase, network, database, asset)
                    .first()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError);
        } else if (cacheMode == CACHE_DISABLED) {
            // Nothing is saved or read back; a null loader result reaches onSuccess as null.
            network.subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError);
        }
    }

    /**
     * 给AsyncCacheTask设置缓存过期时间，单位秒.
     *
     * @param expireSeconds2 缓存过期时间，单位秒.
     * @return 整个factory.
     */
    public AsyncCacheTask<T> setExpireSeconds(int expireSeconds2) {
        expireSeconds = expireSeconds2;
        return this;
    }

    /**
     * 给AsyncCacheTask设置默认的缓存策略.
     *
     * @param cacheMode2 缓存模式.
     * @return 整个factory.
     */
    public AsyncCacheTask<T> setCacheMode(int cacheMode2) {
        this.cacheMode = cacheMode2;
        return this;
    }

    /**
     * 给AsyncCacheTask设置缓存的Key.
     *
     * @param key 缓存的key.
     * @return 整个factory.
     */
    public AsyncCacheTask<T> setCacheKey(String key) {
        cacheKey = key;
        return this;
    }

    /**
     * 给AsyncCacheTask设置缓存的type，T是一个泛型，只有type转换为对应Gson的TypeToken之后才行.
     *
     * @param type2 缓存的type（返回得到的T类型）.
     * @return 整个factory.
     */
    public AsyncCacheTask<T> setType(Type type2) {
        type = type2;
        return this;
    }

    /**
     * 给AsyncCacheTask设置缓存的assets文件名.
     *
     * @param assetName2 缓存的assets文件名.
     * @return 整个factory.
     */
    public AsyncCacheTask<T> setAssetName(String assetName2) {
        assetName = assetName2;
        return this;
    }

    /**
     * 给AsyncCacheTask设置网络call失败的回调.
     *
     * @param onError2 一个Action1对象，理论上需要实现一个call方法达到call的时候具体显示错误(抛错误或是其他UI).
     * @return 整个factory.
     */
    public AsyncCacheTask<T> setOnError(Action1<Throwable> onError2) {
        onError = onError2;
        return this;
    }
}
