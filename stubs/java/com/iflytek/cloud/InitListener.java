/*
 * Stand-in for the iFlytek speech SDK's engine start-up listener (the SDK is served by no
 * registry here): only the type of SpeechRecognizer.createRecognizer's argument, which the app
 * passes as null and the stand-in recognizer never calls.
 */
package com.iflytek.cloud;

public interface InitListener {
}
