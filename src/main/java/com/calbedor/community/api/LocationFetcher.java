/*
 * Makes the location request as an RxJava Func0, so it returns the answer directly instead of
 * pushing it to a subscriber.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.MyLocationModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.request.MyLocationRequest;

import java.io.IOException;

import rx.functions.Func0;

class LocationFetcher implements Func0 {
    final UserRepository owner;

    LocationFetcher(UserRepository owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return fetch();
    }

    public NetModel<MyLocationModel> fetch() {
        NetModel model;
        try {
            model = (NetModel) ApiClient.getInstance().executeRaw(new MyLocationRequest());
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException yields null after its stack trace is printed; LocationCallAction
            // treats that null as a failure.
            model = null;
        }
        return model;
    }
}
