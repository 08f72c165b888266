/*
 * Starts third-party login through UMShareAPI. startOauth stores the UserLoginView and calls
 * doOauthVerify with a ShareAuthRelay, which reads this manager's shareApi, activity and callback
 * when authorization returns.
 */
package com.calbedor.community.login;

import android.app.Activity;

import com.calbedor.community.contract.UserLoginView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方登陆,直接调用{@link #startOauth(SHARE_MEDIA, UserLoginView)} 即可
 */

public class ShareLoginManager {

    /**
     * Built during field initialization with a reference to this. The relay only stores that
     * reference and reads fields later, when callbacks arrive.
     */
    private UMAuthListener authListener = new ShareAuthRelay(this);

    UMShareAPI shareApi;
    Activity activity;
    UserLoginView callback;
    SHARE_MEDIA  media;

    public ShareLoginManager(Activity activity) {
        this.activity = activity;
        this.shareApi = UMShareAPI.get(this.activity);
    }

    /**
     * 第三方登陆
     */
    public UMShareAPI startOauth(SHARE_MEDIA media,
                                 UserLoginView callback) {
        // The callback has to be set before doOauthVerify, because the relay reads it when
        // authorization finishes.
        this.callback = callback;
        shareApi.doOauthVerify(activity, media, authListener);
        return shareApi;
    }

    public UMShareAPI getShareApi() {
        return shareApi;
    }
}
