/*
 * Starts profile updates (sex, user name, head image, a field chosen by type) and an avatar
 * upload, each as its own RxJava chain. Every method pairs a producer, which runs the blocking
 * request on an io thread and emits one answer, with a subscriber that receives it on the Android
 * main thread and calls the caller's callback. The methods return at once, and answers arrive
 * later with no fixed order between calls. One lazily created instance is shared through
 * getInstance.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.base.NetRequests;
import com.calbedor.community.model.service.MyDynamicService;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunityService extends NetRequests {
    private static CommunityService instance;
    private MyDynamicService api = new MyDynamicService();

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized CommunityService getInstance() {
        if (instance == null) {
            instance = new CommunityService();
        }
        return instance;
    }

    /**
     * String-based callback used only by uploadAvatar. ResultCallback receives the whole
     * response model instead.
     */
    public interface CommunityCallback {
        void onSuccess(String content);

        void onFailure(String message);
    }

    /**
     * ucTicket and sex are not checked here; they go unchanged into the request that
     * UpdateSexProducer builds.
     */
    public void updateSex(String ucTicket, int sex, ResultCallback callback) {
        Observable.create(new UpdateSexProducer(this, ucTicket, sex)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateSexSubscriber(this, callback));
    }

    public void updateUserName(String ucTicket, String userName, ResultCallback callback) {
        Observable.create(new UpdateUserNameProducer(this, ucTicket, userName)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateUserNameSubscriber(this, callback));
    }

    /**
     * Uploads the image file at filePath and hands its address to the callback.
     */
    public void uploadAvatar(String filePath, CommunityCallback callback) {
        // Unlike the other methods, the upload answer reaches CommunityCallback.onSuccess as is,
        // with no return-code or null check, because ImageUrlSubscriber passes the String straight
        // through.
        Observable.create(new AvatarUploadProducer(this, filePath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageUrlSubscriber(this, callback));
    }

    public void updateHeadImg(String ucTicket, String headImg, ResultCallback callback) {
        Observable.create(new UpdateHeadImgProducer(this, ucTicket, headImg)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateHeadImgSubscriber(this, callback));
    }

    /**
     * All five values go unchanged into one UserInfoUpdateRequest; none of them is checked by this
     * method.
     */
    public void updateProfileField(String ucTicket, int uid, String uuid, int updateType, String updateValue, ResultCallback callback) {
        Observable.create(new UpdateProfileFieldProducer(this, ucTicket, uid, uuid, updateType, updateValue)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateProfileFieldSubscriber(this, callback));
    }
}
