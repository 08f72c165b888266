/*
 * Single shared entry point for loading user roles and the system config. The two callback methods
 * build an Rx observable from a fetch object, run it on the IO scheduler, and deliver results on
 * the Android main thread through a subscriber that wraps the caller's callback. The four role
 * methods instead configure AsyncCacheTask with a cache mode, a loader and a success action, then
 * execute it. Three of those four also set a per-board cache key and a 10-second expiry.
 */
package com.calbedor.community.api;

import com.calbedor.community.AsyncCacheTask;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.model.SystemConfigModel;
import com.calbedor.community.model.model.UserRoleModel;

import java.util.List;

import rx.Observable;

public class CommunityRepository extends NetRequests {

    private static CommunityRepository instance;

    /**
     * Creation is synchronized and lazy, so concurrent first calls still end up with one instance.
     * The private constructor stops other code from creating more.
     */
    public static synchronized CommunityRepository getInstance() {

        if (null == instance) {

            instance = new CommunityRepository();
        }

        return instance;

    }

    private CommunityRepository() {


    }

    public void loadUserRoles(String url, String m, ResultCallback<NetModel<List<UserRoleModel>>> callback) {

        // The fetch runs on the IO scheduler and the subscriber runs on the main thread, so the
        // callback is invoked on the main thread.
        Observable.create(new FetchUserRolesOnSubscribe(this, url, m))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RequestStringSubscriber(this, callback));

    }


    public void loadSystemConfig(String pmsKey, ResultCallback<SystemConfigModel> callback) {

        Observable.create(new FetchConfigOnSubscribe(this, pmsKey))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SystemConfigSubscriber(this, callback));


    }

    public void loadRolesHighPriority(int bbsId) {


        // This method shares its key prefix with loadRolesLowPriority. For bbsId 7, both use the
        // key RxAsyncTaskNetworkPriority-7, while loadRolesOverlap uses a separate prefix.
        AsyncCacheTask.create()
                .setCacheMode(1)
                .setType(UserRoleModel.class)
                .setLoader(new BbsUserRoleFunc(this))
                .setOnSuccess(new UserRoleLogAction(this))
                .setCacheKey("RxAsyncTaskNetworkPriority-" + bbsId)
                .setExpireSeconds(10)
                .execute();


    }

    public void loadRolesLowPriority(int bbsId) {


        AsyncCacheTask.create()
                .setCacheMode(3)
                .setType(UserRoleModel.class)
                .setLoader(new UserRoleFunc(this))
                .setOnSuccess(new UserRoleResultLogAction(this))
                .setCacheKey("RxAsyncTaskNetworkPriority-" + bbsId)
                .setExpireSeconds(10)
                .execute();


    }

    public void loadRolesOverlap(int bbsId) {

        AsyncCacheTask.create()
                .setCacheMode(2)
                .setType(UserRoleModel.class)
                .setLoader(new SampleUserRoleFunc(this))
                .setOnSuccess(new UserRoleSaveAction(this))
                .setCacheKey("RxAsyncTaskNetworkOverlap-" + bbsId)
                .setExpireSeconds(10)
                .execute();


    }

    public void loadRolesBackground(int bbsId) {

        // Unlike the other three role methods, this one sets no type, cache key or expiry, and its
        // loader returns fixed data.
        AsyncCacheTask.create()
                .setCacheMode(5)
                .setLoader(new UserRoleCallable(this))
                .setOnSuccess(new UserRoleDisplayAction(this))
                .execute();


    }

}
