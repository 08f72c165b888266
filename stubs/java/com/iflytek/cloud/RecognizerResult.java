/*
 * Stand-in for the iFlytek speech SDK's dictation result (the SDK is served by no registry here):
 * the result's JSON text. The stand-in recognizer gives none.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
