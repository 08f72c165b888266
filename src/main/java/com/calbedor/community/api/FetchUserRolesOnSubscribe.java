package com.calbedor.community.api;

import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.service.UserService;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Fetches the roles of user m and emits the answer as JSON text. url names the roles endpoint,
 * which UserRolesRequest already sets.
 */
class FetchUserRolesOnSubscribe implements Observable.OnSubscribe {
    final CommunityRepository repository;
    final String url;
    final String m;

    FetchUserRolesOnSubscribe(CommunityRepository repository, String url, String m) {
        this.repository = repository;
        this.url = url;
        this.m = m;
    }

    @Override
    public void call(Object o) {
        Subscriber subscriber = (Subscriber) o;
        try {
            subscriber.onNext(JsonUtils.toJson(new UserService().getUserRoles(m)));
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
