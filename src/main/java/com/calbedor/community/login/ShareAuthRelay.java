/*
 * First-stage listener for ShareLoginManager's OAuth. On success it asks the share API for the
 * platform's user profile and passes the auth data on to a ThirdLoginListener. Errors and cancels
 * go straight to the manager's UserLoginView.
 */
package com.calbedor.community.login;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthRelay implements UMAuthListener {

    final ShareLoginManager shareManager;

    ShareAuthRelay(ShareLoginManager shareManager) {
        this.shareManager = shareManager;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> stringStringMap) {
        // Fields are read from the manager when the callback fires, so the callback set by the
        // latest startOauth is the one used.
        shareManager.shareApi.getPlatformInfo(shareManager.activity, share_media, new ThirdLoginListener(shareManager.callback, stringStringMap, shareManager.shareApi, shareManager.activity));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        if (shareManager.callback != null) {
            shareManager.callback.onLoginFailed("第三方登陆错误,请重试", throwable);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        if (shareManager.callback != null) {
            shareManager.callback.onLoginCancel();
        }
    }

}
