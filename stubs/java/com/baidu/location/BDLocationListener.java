/*
 * Stand-in for the Baidu location SDK's listener (the SDK is served by no registry here): told
 * each fix, or failed fix, that a LocationClient gets.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
