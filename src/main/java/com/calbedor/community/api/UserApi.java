/*
 * Shared object for user-account requests: login, third-party login, mobile binding and
 * verification, profile updates and role lookup. Each public method builds an Observable from an
 * OnSubscribe holding this instance and the arguments, runs it on the io scheduler and delivers to
 * a subscriber on the Android main thread. That subscriber turns the NetModel into a
 * ResultCallback call. The two third-party binding methods chain two flatMap stages after the
 * source, so each stage starts from the previous stage's output. Calls return at once, and results
 * arrive later through the callback.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.model.BindMobileCodeModel;
import com.calbedor.community.model.model.AutohomeUserModel;
import com.calbedor.community.model.model.AutohomeVerityCodeModel;
import com.calbedor.community.model.model.MobileValidCodeModel;
import com.calbedor.community.model.model.ThirdCommonModel;
import com.calbedor.community.model.model.UserInfoModel;
import com.calbedor.community.model.model.UserRoleModel;
import com.calbedor.community.model.service.UserService;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserApi extends NetRequests {
    /**
     * Single shared instance, set on the first getInstance call.
     */
    private static UserApi instance;

    /**
     * One per UserApi; because the constructor is private, instances come only from getInstance.
     */
    UserService modelRepository = new UserService();

    private UserApi() {
    }

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls from
     * any thread still get one instance.
     */
    public static synchronized UserApi getInstance() {
        if (instance == null) {
            instance = new UserApi();
        }
        return instance;
    }

    public void login(String mobile, String password, String accessToken, final ResultCallback<NetModel<UserInfoModel>> callback) {
        // Mobile, password and access token go together into TokenRequestAction, and
        // UserInfoSubscriber receives the result on the main thread.
        Observable
                .create(new TokenRequestAction(this, mobile, password, accessToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoSubscriber(this, callback));
    }

    /**
     * 获取账户授权
     */
    public void loginAutohome(String username, String password, String phoneToken, final ResultCallback<NetModel<AutohomeUserModel>> callback) {
        Observable
                .create(new AutohomeUserLoginAction(this, username, password, phoneToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AutohomeUserSubscriber(this, callback));
    }

    public void fetchVerityCode(final ResultCallback<NetModel<AutohomeVerityCodeModel>> callback) {
        // VerityCodeFetcher sends a VerifyCodeRequest with no arguments, and VerityCodeSubscriber
        // passes the whole model to onSuccess.
        Observable
                .create(new VerityCodeFetcher(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerityCodeSubscriber(this, callback));
    }

    public void requestBindMobileCode(final String mobile, final String loginValidation, final ResultCallback<NetModel<BindMobileCodeModel>> callback) {
        // loginValidation becomes BindCodeFetcher's code, the second argument of
        // BindMobileCodeRequest. BindCodeSubscriber passes the whole NetModel on return code 0 and
        // fails on null or any other code.
        Observable
                .create(new BindCodeFetcher(this, mobile, loginValidation))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindCodeSubscriber(this, callback));
    }

    public void verifyBindCode(String mobile, String phoneToken, String bindingCode, String loginValidation, String platform, final ResultCallback<NetModel<Boolean>> callback) {
        // All five strings go to BooleanRequestOnSubscribe in parameter order.
        // BooleanResultSubscriber succeeds only on a non-null model with return code 0.
        Observable
                .create(new BooleanRequestOnSubscribe(this, mobile, phoneToken, bindingCode, loginValidation, platform))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BooleanResultSubscriber(this, callback));
    }

    public void registerByMobile(String bindingToken, String loginValidation, String accessToken, final ResultCallback<NetModel<UserInfoModel>> callback) {
        Observable
                .create(new UserInfoFetcher(this, bindingToken, loginValidation, accessToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InitUserSubscriber(this, callback));
    }

    public void requestMobileValidCode(String bindingToken, final ResultCallback<NetModel<MobileValidCodeModel>> callback) {
        Observable
                .create(new MobileValidCodeProducer(this, bindingToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MobileValidCodeCallback(this, callback));
    }

    /**
     * 用户修改个人信息
     */
    public void updateUserInfo(UserInfoModel userInfo, final ResultCallback<NetModel<UserInfoModel>> callback) {
        // userInfo is passed to both the source and UserInfoSubscriber3, so the result handler
        // works with the same model that was sent.
        Observable
                .create(new UserInfoFetchAction(this, userInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoSubscriber3(this, callback, userInfo));
    }

    public void updateUserProfile(UserInfoModel userInfo, String birthday, String from, int password, int bindingType, String recommendGarage, String extraInfo, final ResultCallback<NetModel<UserInfoModel>> callback) {
        // The same userInfo reaches UserInfoRequestAction and UserInfoUpdateSubscriber; the extra
        // profile fields go only to the request.
        Observable
                .create(new UserInfoRequestAction(this, userInfo, birthday, from, password, bindingType, recommendGarage, extraInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoUpdateSubscriber(this, callback, userInfo));
    }

    public void bindThirdPartyWithMobile(String headImgPath, UserInfoModel userInfo, String birthday, String from, int password, int bindingType, String recommendGarage, String extraInfo, final ResultCallback<NetModel<UserInfoModel>> callback) {
        // Three steps run in order on the io thread. AvatarFileAction starts from headImgPath,
        // UploadRequestFunc maps its output to a new Observable, and HeadImgUploadFunc maps that
        // to the request carrying the profile fields. An error in any step skips the rest and
        // reaches ApiResultSubscriber through onError.
        Observable
                .create(new AvatarFileAction(this, headImgPath, userInfo))
                .flatMap(new UploadRequestFunc(this))
                .flatMap(new HeadImgUploadFunc(this, userInfo, birthday, from, password, bindingType, recommendGarage, extraInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiResultSubscriber(this, callback));
    }

    public void bindThirdPartyAccount(String path, final UserInfoModel userInfo, final ResultCallback<NetModel<UserInfoModel>> callback) {
        // Same three-step shape as bindThirdPartyWithMobile, but only path and userInfo are
        // carried through AvatarPathAction, ImageUrlFunc and HeadImgFetchFunc.
        Observable
                .create(new AvatarPathAction(this, path, userInfo))
                .flatMap(new ImageUrlFunc(this))
                .flatMap(new HeadImgFetchFunc(this, userInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserNetResultSubscriber(this, callback));
    }

    public void loginThirdParty(ThirdCommonModel thirdCommon, final ResultCallback<NetModel<UserInfoModel>> callback) {
        // thirdCommon has the shape that ThirdLoginListener builds from platform profile data.
        Observable
                .create(new ThirdPartyLoginAction(this, thirdCommon))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultForwardSubscriber(this, callback));
    }

    /**
     * <br/>功能简述:获取角色信息
     */
    public void getUserRoles(final String userId, final ResultCallback<NetModel<List<UserRoleModel>>> callback) {
        // UserLoginCallback is a ResultCallback of this type that stores the returned roles on a
        // user and saves it.
        Observable
                .create(new UserRoleFetchAction(this, userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserRoleSubscriber(this, callback));
    }
}
