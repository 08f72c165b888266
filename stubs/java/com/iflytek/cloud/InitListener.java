/*
 * Stand-in for the iFlytek speech SDK's engine start-up listener (the SDK is served by no
 * registry here); the stand-in recognizer never calls it.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
