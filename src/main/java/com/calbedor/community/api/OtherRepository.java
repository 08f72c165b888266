/*
 * Loads data about an owner. Each load method wraps a fetcher that calls ApiClient in an Rx
 * Observable, runs the fetch on the IO scheduler, and delivers the result on the Android main
 * thread to a subscriber that calls the given ResultCallback. The single shared instance is
 * created lazily under a class lock and passed as owner to each fetcher and subscriber.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetRequests;

public class OtherRepository extends NetRequests {

    private static OtherRepository instance;

    /**
     * Because the method is synchronized, concurrent first calls share one instance.
     */
    public static synchronized OtherRepository getInstance() {
        if (instance == null) {
            instance = new OtherRepository();
        }
        return instance;
    }

    public void loadOtherOwnerCount(int ownerId, ResultCallback callBack) {
        // subscribeOn(io) moves the blocking request off the caller's thread, and
        // observeOn(mainThread) runs the callback on the main thread; the Subscription is
        // discarded, so the caller cannot cancel the request.
        rx.Observable.create(new OtherOwnerCountFetcher(this, ownerId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OtherOwnerCountSubscriber(this, callBack));
    }

    public void loadOtherByKey(String key, int index, ResultCallback callBack) {
        // The pipeline ends in GenericSubscriber, so the callback gets an untyped NetModel.
        rx.Observable.create(new KeyedFetcher(this, key, index))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new GenericSubscriber(this, callBack));
    }

    public void loadOtherInfo(int ownerId, ResultCallback callBack) {
        rx.Observable.create(new OtherInfoFetcher(this, ownerId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OtherInfoSubscriber(this, callBack));
    }

    public void loadOtherDynamics(int ownerId, long lastTime, int pageSize, int pageIndex, ResultCallback callBack) {
        // doOnNext sits before both scheduler operators, so DynamicEmojiAction parses emoji on the
        // IO thread and the main thread receives finished items.
        rx.Observable.create(new OtherDynamicFetcher(this, ownerId, lastTime, pageSize, pageIndex))
                .doOnNext(new DynamicEmojiAction(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OtherDynamicSubscriber(this, callBack));
    }

    public void loadOtherCircles(int ownerId, ResultCallback callBack) {
        rx.Observable.create(new OtherCircleFetcher(this, ownerId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OtherCircleSubscriber(this, callBack));
    }

}
