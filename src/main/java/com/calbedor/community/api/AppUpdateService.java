/*
 * Runs the app version check through one shared instance: UpdateVersionProducer fetches the answer
 * on an RxJava io thread, and UpdateVersionSubscriber reports it to the callback on the Android
 * main thread.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetRequests;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppUpdateService extends NetRequests {
    private static AppUpdateService instance;

    /**
     * Created lazily on the first call; synchronized so that concurrent first callers still share
     * one instance.
     */
    public static synchronized AppUpdateService getInstance() {
        if (instance == null) {
            instance = new AppUpdateService();
        }
        return instance;
    }

    public void checkUpdate(ResultCallback callback) {
        Observable.create(new UpdateVersionProducer(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateVersionSubscriber(this, callback));
    }
}
