package com.calbedor.community.common.net;

/**
 * Client identity sent to the server.
 */
public class NetConfig {
    public static final String USER_AGENT = NetConstants.userAgent;

    public static String getSignKey() {
        return "YOUR_SIGN_KEY";
    }
}
