/*
 * Fetches the role list for one user id from the repository when call is invoked, emits the single
 * NetModel of roles and completes; the request blocks the invoking thread.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.UserRoleModel;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class UserRoleFetchAction implements Observable.OnSubscribe {
    final String userId;
    final UserApi api;

    UserRoleFetchAction(UserApi api, String userId) {
        this.api = api;
        this.userId = userId;
    }

    @Override
    public void call(Object subscriber) {
        fetchUserRoles((Subscriber<? super NetModel<List<UserRoleModel>>>) subscriber);
    }

    public void fetchUserRoles(Subscriber<? super NetModel<List<UserRoleModel>>> subscriber) {
        NetModel<List<UserRoleModel>> userRoleModel = null;
        try {
            userRoleModel = api.modelRepository.getUserRoles(userId);
        } catch (IOException e) {
            // On IOException nothing is signalled as an error; the null model is emitted and
            // completion follows.
            e.printStackTrace();
        }
        subscriber.onNext(userRoleModel);
        subscriber.onCompleted();
    }
}
