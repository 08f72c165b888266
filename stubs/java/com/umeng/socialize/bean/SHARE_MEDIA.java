/*
 * Stand-in for the Umeng social SDK's platform names (the SDK is served by no registry here):
 * the platforms the app offers for sign-in and sharing.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
