/*
 * Receives the string result of the user-roles load started in CommunityRepository. onNext casts
 * the item to String and passes it to handleString. A stream error goes to onFailure, wrapped in a
 * new Exception.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;

import rx.Subscriber;

class RequestStringSubscriber extends Subscriber<Object> {
    final CommunityRepository repository;
    final ResultCallback callback;

    RequestStringSubscriber(CommunityRepository repository, ResultCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(final Object o) {
        // An item that is not a String throws ClassCastException here.
        handleString((String) o);
    }


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(new Exception(e));
    }

    public void handleString(final String s) {

    }

}
