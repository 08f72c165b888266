/*
 * On subscription, builds a DeviceRegisterRequest from the user's ticket, id and name plus the
 * stored device fields. It runs the request through the ApiClient singleton and emits the
 * resulting NetModel<DeviceRegisterModel> once before completing. Only the user reference is held
 * and its getters are read at subscription time, so changes made to that object before subscribing
 * are what get sent.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.model.DeviceRegisterModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.request.DeviceRegisterRequest;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 设备注册<br>
 * 
 *
 */
class DeviceRegisterFetcher implements Observable.OnSubscribe<NetModel<DeviceRegisterModel>> {

    final UserRepository api;
    final UserInfoModel user;
    final String deviceId;
    final int channel;
    final String appVersion;
    final String osVersion;
    final String pushToken;

    DeviceRegisterFetcher(UserRepository api, UserInfoModel user, String deviceId, int channel, String appVersion,
            String osVersion, String pushToken) {
        this.api = api;
        this.user = user;
        this.deviceId = deviceId;
        this.channel = channel;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.pushToken = pushToken;
    }

    @Override
    public void call(Subscriber<? super NetModel<DeviceRegisterModel>> t) {
        registerDevice(t);
    }

    public void registerDevice(Subscriber<? super NetModel<DeviceRegisterModel>> subscriber) {
        NetModel<DeviceRegisterModel> result = null;
        try {
            // The numeric uid is turned into a string with String.valueOf, so 42 becomes "42".
            // user must be non-null here: only IOException is caught, and any other exception
            // leaves the method before onNext.
            result = ApiClient.getInstance().executeRaw(
                    new DeviceRegisterRequest(user.getUc_ticket(), String.valueOf(user.getUid()), user.getUname(),
                            deviceId, channel, appVersion, osVersion, pushToken));
        } catch (IOException e) {
            e.printStackTrace();
        }
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

}
