/*
 * Compile-time constants for the build (type, debug flag, application id, version code and name,
 * flavor) plus the identifiers and keys used for the QQ, push and Weixin integrations.
 */
package com.calbedor.community;

/**
 * 工程配置信息<br/>
 */

public final class AppConfig {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.calbedor.simplecommunity";
    /**
     * Integer version used to order builds; VERSION_NAME is its display string.
     */
    public static final int VERSION_CODE = 130;
    public static final String VERSION_NAME = "1.3.0";
    public static final String FLAVOR = "";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY="YOUR_QQ_APP_KEY";
    public static final String PUSH_APP_ID = "YOUR_PUSH_APP_ID";
    public static final String PUSH_APP_KEY="YOUR_PUSH_APP_KEY";
    public static final String WEIXIN_APP_ID="YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_APP_SECRET="YOUR_WEIXIN_APP_SECRET";

}
