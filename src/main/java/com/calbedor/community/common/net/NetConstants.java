package com.calbedor.community.common.net;

import com.calbedor.community.AppConfig;

/**
 * The version and client string of every request.
 */
public class NetConstants {
    public static final String appVersion = AppConfig.VERSION_NAME;
    public static final String userAgent = "Android\t" + AppConfig.APPLICATION_ID + "\t" + appVersion;
}
