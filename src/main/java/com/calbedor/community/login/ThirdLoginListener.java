/*
 * Second stage of third-party login. After OAuth, the platform's profile map arrives in onComplete
 * and is merged with the earlier auth map into a ThirdCommonModel for QQ, WEIXIN or SINA, which
 * goes to the UserLoginView as a success. Any other platform, a null profile map, an error or a
 * cancel ends in the matching failure or cancel call instead.
 */
package com.calbedor.community.login;

import android.app.Activity;

import com.calbedor.community.contract.UserLoginView;
import com.calbedor.community.model.model.ThirdCommonModel;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdLoginListener implements UMAuthListener {

    UMShareAPI shareApi;
    Activity activity;
    UserLoginView callback;
    /**
     * The map from the first OAuth step; some ids, tokens and the expiry are taken from it rather
     * than from the profile map.
     */
    Map<String, String> authData;

    public ThirdLoginListener(UserLoginView callback, Map<String, String> authData, UMShareAPI shareApi, Activity activity) {
        this.activity = activity;
        this.authData = authData;
        this.callback = callback;
        this.shareApi = shareApi;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> stringStringMap) {
        ThirdCommonModel thirdPartyModel = null;
        // A null profile map, or a platform other than the three handled, leaves the model null
        // and leads to the "未知错误" failure below.
        if (stringStringMap != null) {
            if (share_media == SHARE_MEDIA.QQ) {
                thirdPartyModel = buildQqModel(stringStringMap);
            } else if (share_media == SHARE_MEDIA.WEIXIN) {
                thirdPartyModel = buildWeixinModel(stringStringMap);
            } else if (share_media == SHARE_MEDIA.SINA) {
                thirdPartyModel = buildSinaModel(stringStringMap);
            }
        }
        if (callback != null) {
            if (thirdPartyModel == null) {
                callback.onLoginFailed("未知错误", new Throwable("未知错误"));
            } else {
                callback.onLoginSuccess(thirdPartyModel);
            }
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        if (callback != null) {
            callback.onLoginFailed("获取信息错误", throwable);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        if (callback != null) {
            callback.onLoginCancel();
        }
    }

    /**
     * QQ: name, gender, avatar and location come from the profile map, while uid, access token and
     * expiry come from authData. Unionid and refresh token are empty strings. Location joins
     * province and city with a space, so province A and city B give "A B".
     */
    private ThirdCommonModel buildQqModel(Map<String, String> stringStringMap) {
        ThirdCommonModel thirdPartyModel = new ThirdCommonModel();
        thirdPartyModel.setPlatform_id(3);
        thirdPartyModel.setName(stringStringMap.get("screen_name"));
        thirdPartyModel.setGender(stringStringMap.get("gender"));
        thirdPartyModel.setAvatar(stringStringMap.get("profile_image_url"));
        thirdPartyModel.setUid(authData.get("uid"));
        thirdPartyModel.setToken(authData.get("access_token"));
        thirdPartyModel.setLocation(stringStringMap.get("province") + " " + stringStringMap.get("city"));
        thirdPartyModel.setUnionid("");
        thirdPartyModel.setRefresh_token("");
        thirdPartyModel.setExpiresin(authData.get("expires_in"));
        return thirdPartyModel;
    }

    /**
     * SINA: uid and access token are read from the profile map itself, unlike QQ and WEIXIN; only
     * the expiry comes from authData.
     */
    private ThirdCommonModel buildSinaModel(Map<String, String> stringStringMap) {
        ThirdCommonModel thirdPartyModel = new ThirdCommonModel();
        thirdPartyModel.setPlatform_id(1);
        thirdPartyModel.setName(stringStringMap.get("screen_name"));
        //1表示男
        thirdPartyModel.setGender(stringStringMap.get("gender").equals("1") ? "男" : "女");
        thirdPartyModel.setAvatar(stringStringMap.get("profile_image_url"));
        thirdPartyModel.setUid(stringStringMap.get("uid"));
        thirdPartyModel.setToken(stringStringMap.get("access_token"));
        thirdPartyModel.setLocation(stringStringMap.get("location"));
        thirdPartyModel.setUnionid("");
        thirdPartyModel.setRefresh_token("refresh_token");
        thirdPartyModel.setExpiresin(authData.get("expires_in"));
        return thirdPartyModel;
    }

    /**
     * WEIXIN: the uid is authData's openid, and token and expiry also come from authData.
     * Nickname, headimgurl, sex and unionid are read from the profile map.
     */
    private ThirdCommonModel buildWeixinModel(Map<String, String> stringStringMap) {
        ThirdCommonModel thirdPartyModel = new ThirdCommonModel();
        thirdPartyModel.setPlatform_id(2);
        thirdPartyModel.setName(stringStringMap.get("nickname"));
        //微信授权返回的性别，1表示男性
        thirdPartyModel.setGender(stringStringMap.get("sex").equals("1") ? "男" : "女");
        thirdPartyModel.setAvatar(stringStringMap.get("headimgurl"));
        thirdPartyModel.setUid(authData.get("openid"));
        thirdPartyModel.setToken(authData.get("access_token"));
        thirdPartyModel.setLocation(stringStringMap.get("province") + " " + stringStringMap.get("city"));
        thirdPartyModel.setUnionid(stringStringMap.get("unionid"));
        thirdPartyModel.setRefresh_token("refresh_token");
        thirdPartyModel.setExpiresin(authData.get("expires_in"));
        return thirdPartyModel;
    }

}
