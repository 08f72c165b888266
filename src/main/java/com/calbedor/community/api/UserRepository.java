/*
 * Entry point for user-side requests. Most methods wrap a fetcher in an Rx Observable and run it
 * on the IO scheduler, sometimes passing each result through a doOnNext formatter on that same
 * thread. The result is then delivered on the Android main thread to a subscriber that calls the
 * given ResultCallback. loginSignIn instead queues its request on ApiClient with a NetCallback,
 * while loadCarBrands and loadLocations go through AsyncCacheTask with a cache key, a bundled
 * asset and a loader. The lazily created single instance is passed as owner to every helper it
 * builds.
 */
package com.calbedor.community.api;

import com.calbedor.community.AsyncCacheTask;
import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.model.model.AddCarResposeModel;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.calbedor.community.model.model.LoginSignInModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.request.LoginSignInRequest;
import com.calbedor.community.model.service.ApiClient;
import com.calbedor.community.model.service.MyDynamicService;

public class UserRepository extends NetRequests {
    private static UserRepository instance;

    /**
     * Lazy creation under the class lock: concurrent first callers get the same instance.
     */
    public static synchronized UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    MyDynamicService client = new MyDynamicService();

    /**
     * DynamicListFetcher receives pageIndex, categoryId and pageSize in that order, and
     * DynamicContentFormatter runs on each result on the IO thread before MyDynamicSubscriber
     * hands it to callBack on the main thread.
     */
    public void loadMyDynamics(int pageIndex, int categoryId, int pageSize, ResultCallback callBack) {
        rx.Observable.create(new DynamicListFetcher(this, pageIndex, categoryId, pageSize))
                .doOnNext(new DynamicContentFormatter(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MyDynamicSubscriber(this, callBack));
    }

    /**
     * Builds a ReplyListProducer from all five arguments, runs ReplyEmojiAction on each emission
     * on the IO thread, and reports through ReplyListCallback on the main thread.
     */
    public void updateUserProfile(String licenseId, int categoryId, int pageNo, String userId, String replyType, ResultCallback callBack) {
        rx.Observable.create(new ReplyListProducer(this, licenseId, categoryId, pageNo, userId, replyType))
                .doOnNext(new ReplyEmojiAction(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReplyListCallback(this, callBack));
    }

    /**
     * userId, cityId, categoryId and lastTime go to FollowFansProducer, and results reach callBack
     * through FollowFansSubscriber without any formatting step.
     */
    public void loadUserList(int userId, String cityId, int categoryId, long lastTime, ResultCallback callBack) {
        rx.Observable.create(new FollowFansProducer(this, userId, cityId, categoryId, lastTime))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FollowFansSubscriber(this, callBack));
    }
    /**
     * userLevel becomes FollowFansFetcher's filter and timespan its cursor. Both are sent with
     * pageSize in a FollowListRequest.
     */
    public void loadFollowFans(int targetId, String userLevel, int pageSize, long timespan, ResultCallback callBack) {
        // This pipeline ends in FollowFansListSubscriber, a different subscriber from the
        // FollowFansSubscriber that loadUserList uses.
        rx.Observable.create(new FollowFansFetcher(this, targetId, userLevel, pageSize, timespan))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FollowFansListSubscriber(this, callBack));
    }

    /**
     * num becomes NotifyFetcher's type and page becomes its pageSize, and NotifySubscriber fails
     * the callback on a null or non-zero result.
     */
    public void loadNotify(String userId, int num, int page, ResultCallback callBack) {
        rx.Observable.create(new NotifyFetcher(this, userId, num, page))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NotifySubscriber(this, callBack));
    }

    /**
     * Sends a MessageCountRequest for userId on the IO thread, and MessageCountSubscriber reports
     * the NetModel<MessageCountModel> on the main thread.
     */
    public void loadMessageCount(String userId, ResultCallback callBack) {
        rx.Observable.create(new MessageCountFetcher(this, userId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MessageCountSubscriber(this, callBack));
    }

    /**
     * ucTicket becomes BooleanFetcher's key and type its type. Both go into a ClearMessageCountRequest.
     */
    public void clearMessageCount(String ucTicket, int type, ResultCallback callBack) {
        // Results are judged as in loadMessageCount: success only when the result is non-null with
        // return code 0.
        rx.Observable.create(new BooleanFetcher(this, ucTicket, type))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BooleanSubscriber(this, callBack));
    }
    /**
     * The five arguments go unchanged into ReceiveRepliesFetcher, ReplyContentFormatter runs on
     * each emission before observeOn, and ReceiveRepliesCallback delivers the result on the main
     * thread.
     */
    public void submitUserAction(String userId, int pageIndex, int pageSize, String mobile, String smsType, ResultCallback callBack) {
        rx.Observable.create(new ReceiveRepliesFetcher(this, userId, pageIndex, pageSize, mobile, smsType))
                .doOnNext(new ReplyContentFormatter(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReceiveRepliesCallback(this, callBack));
    }

    /**
     * targetId is not sent with the fetch: it goes to LikeContentFormatter, the doOnNext step,
     * while ReceiveLikesFetcher gets only citySpellName, pageIndex and pageSize.
     */
    public void loadUserAction(String citySpellName, int pageIndex, int pageSize, String targetId, ResultCallback callBack) {
        rx.Observable.create(new ReceiveLikesFetcher(this, citySpellName, pageIndex, pageSize))
                .doOnNext(new LikeContentFormatter(this, targetId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReceiveLikesCallback(this, callBack));
    }

    /**
     * This callback is typed to NetModel<BindMobileCodeModel>, and mobile and smsType go to
     * BindMobileCodeFetcher.
     */
    public void sendBindMobileCode(String mobile, String smsType, ResultCallback<NetModel<BindMobileCodeModel>> callBack) {
        rx.Observable.create(new BindMobileCodeFetcher(this, mobile, smsType))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BindMobileCodeCallback(this, callBack));
    }

    /**
     * mobile and smsCode go to BindMobileCheckFetcher, and BindMobileCheckCallback reports on the
     * main thread through a callback of the same type as sendBindMobileCode's.
     */
    public void bindMobile(String mobile, String smsCode, ResultCallback<NetModel<BindMobileCodeModel>> callBack) {
        rx.Observable.create(new BindMobileCheckFetcher(this, mobile, smsCode))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BindMobileCheckCallback(this, callBack));
    }

    /**
     * str and source are handed to BindMobileSubmitFetcher as they are, and the result type
     * matches the two methods above.
     */
    public void unbindMobile(String str, String source, ResultCallback<NetModel<BindMobileCodeModel>> callBack) {
        rx.Observable.create(new BindMobileSubmitFetcher(this, str, source))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BindMobileSubmitCallback(this, callBack));
    }

    /**
     * The callback here is typed to Boolean rather than a NetModel, and all four strings go to
     * BooleanResultFetcher.
     */
    public void verifyUser(String mobile, String code, String extraMobile, String smsType, ResultCallback<Boolean> callBack) {
        rx.Observable.create(new BooleanResultFetcher(this, mobile, code, extraMobile, smsType))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BooleanResultCallback(this, callBack));
    }

    /**
     * userId and userName go to AddCarFetcher, and callBack is typed to AddCarResposeModel.
     */
    public void addCar(String userId, String userName, ResultCallback<AddCarResposeModel> callBack) {
        rx.Observable.create(new AddCarFetcher(this, userId, userName))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AddCarCallback(this, callBack));
    }

    /**
     * All six values, including the UserInfoModel object, go to DeviceRegisterFetcher, and
     * DeviceRegisterCallback reports on the main thread.
     */
    public void saveUserInfo(UserInfoModel user, String extra, int versionCode, String versionName, String osVersion, String userName, ResultCallback callBack) {
        rx.Observable.create(new DeviceRegisterFetcher(this, user, extra, versionCode, versionName, osVersion, userName))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeviceRegisterCallback(this, callBack));
    }

    public void loginSignIn(String encode, NetCallback<LoginSignInModel> callback) {
        // There is no Rx here: ApiClient.enqueue takes the request and the NetCallback directly,
        // so the callback's thread depends on ApiClient, not on the schedulers used elsewhere.
        ApiClient.getInstance().enqueue(new LoginSignInRequest(encode), callback);
    }

    public void loadAccountInfo(String userId, int type, int amount, String key, ResultCallback callBack) {
        // The four arguments go to MyLevelFetcher in declaration order, and MyLevelCallback hands
        // the outcome to callBack on the main thread.
        rx.Observable.create(new MyLevelFetcher(this, userId, type, amount, key))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MyLevelCallback(this, callBack));
    }

    public void loadCarBrands(ResultCallback callBack) {
        // Uses AsyncCacheTask rather than Rx: the builder sets cache mode 5, the Type from
        // ClubBrandTypeToken, a cache key, a bundled asset file and an expiry in seconds, with
        // ClubBrandFetcher as loader and ClubBrandCallback on success; execute starts the task.
        AsyncCacheTask.create().setCacheMode(5)
                .setType(new ClubBrandTypeToken(this).getType())
                .setCacheKey("getCarBrand?carbrand=?carbrand")
                .setAssetName("getCarBrand_carbrand.json")
                .setExpireSeconds(40320)
                .setLoader(new ClubBrandFetcher(this))
                .setOnSuccess(new ClubBrandCallback(this, callBack))
                .execute();
    }

    public void loadLocations(final ResultCallback callBack) {
        // Built the same way as loadCarBrands but with cache mode 1, its own cache key and asset
        // name, LocationFetcher as loader and LocationCallAction as the success handler.
        AsyncCacheTask.create().setCacheMode(1)
                .setType(new LocationTypeToken(this).getType())
                .setCacheKey("getLocation?getLocation=?getLocation")
                .setAssetName("getLocation_location.json")
                .setExpireSeconds(40320)
                .setLoader(new LocationFetcher(this))
                .setOnSuccess(new LocationCallAction(this, callBack))
                .execute();
    }


    public void loadCurrentUser(ResultCallback callBack) {
        // ReportTypesProducer takes no argument besides the owner, and ReportTypesSubscriber
        // delivers its emission to callBack on the main thread.
        rx.Observable.create(new ReportTypesProducer(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ReportTypesSubscriber(this, callBack));
    }
}
