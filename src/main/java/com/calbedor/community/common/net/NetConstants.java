package com.calbedor.community.common.net;

import com.calbedor.community.AppConfig;

/**
 * The version and client string of every request (each under the two names its callers use).
 */
public class NetConstants {
    public static final String VERSION = AppConfig.VERSION_NAME;
    public static final String appVersion = VERSION;
    public static final String USER_AGENT = "Android\t" + AppConfig.APPLICATION_ID + "\t" + VERSION;
    public static final String userAgent = USER_AGENT;
}
