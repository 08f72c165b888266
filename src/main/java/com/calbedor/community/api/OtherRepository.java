package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetRequests;

/**
 * Each load method pairs a fetcher with a subscriber. An IOException becomes a null result, and
 * the subscriber reports that null through onFailure rather than onError.
 */
public class OtherRepository extends NetRequests {

    /**
     * Stays null until the first getInstance call creates it.
     */
    private static OtherRepository instance;

    /**
     * synchronized so that two threads making the first call at once cannot each build their own
     * instance.
     */
    public static synchronized OtherRepository getInstance() {
        if (instance == null) {
            instance = new OtherRepository();
        }
        return instance;
    }

    public void loadOtherOwnerCount(int ownerId, ResultCallback callBack) {
        rx.Observable.create(new OtherOwnerCountFetcher(this, ownerId))
                .d(rx.f.h.e())
                .a(rx.a.b.a.a())
                .b(new OtherOwnerCountSubscriber(this, callBack));
    }

    public void loadOtherByKey(String key, int index, ResultCallback callBack) {
        rx.Observable.create(new KeyedFetcher(this, key, index))
                .d(rx.f.h.e())
                .a(rx.a.b.a.a())
                .b(new GenericSubscriber(this, callBack));
    }

    public void loadOtherInfo(int ownerId, ResultCallback callBack) {
        rx.Observable.create(new OtherInfoFetcher(this, ownerId))
                .d(rx.f.h.e())
                .a(rx.a.b.a.a())
                .b(new OtherInfoSubscriber(this, callBack));
    }

    public void loadOtherDynamics(int ownerId, long lastTime, int pageSize, int pageIndex, ResultCallback callBack) {
        rx.Observable.create(new OtherDynamicFetcher(this, ownerId, lastTime, pageSize, pageIndex))
                .c(new DynamicEmojiAction(this))
                .d(rx.f.h.e())
                .a(rx.a.b.a.a())
                .b(new OtherDynamicSubscriber(this, callBack));
    }

    public void loadOtherCircles(int ownerId, ResultCallback callBack) {
        rx.Observable.create(new OtherCircleFetcher(this, ownerId))
                .d(rx.f.h.e())
                .a(rx.a.b.a.a())
                .b(new OtherCircleSubscriber(this, callBack));
    }

}
