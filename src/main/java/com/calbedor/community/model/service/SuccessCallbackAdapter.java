/*
 * Adapts HttpClient's async callback for the deprecated ApiClient.sendAsyncLegacy. After logging
 * and syncing server time, it passes the whole body to the request's parseResponse without
 * checking returncode, so failure envelopes also reach onSuccess. Results and errors are posted to
 * the main thread through ApiClient, and parse and transport errors are reported as code 1001.
 */
package com.calbedor.community.model.service;

import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.http.HttpRequest;
import com.calbedor.community.common.net.http.HttpResponse;
import com.calbedor.community.common.net.http.ResponseCallback;
import com.calbedor.community.model.request.BaseRequest;
import com.google.gson.JsonSyntaxException;

class SuccessCallbackAdapter implements ResponseCallback {
    final NetCallback listener;
    final ApiClient client;

    SuccessCallbackAdapter(ApiClient apiClient, NetCallback callback) {
        client = apiClient;
        listener = callback;
    }

    @Override
    public void onResponse(HttpRequest httpRequest, HttpResponse httpResponse) {
        if (listener != null) {
            String body = httpResponse.getBody();
            BaseRequest baseRequest = (BaseRequest) httpRequest;
            client.logResponse(baseRequest, httpResponse);
            client.syncServerTime(httpResponse.getHeaders());
            Object result = null;
            try {
                // Only JsonSyntaxException and ClassCastException become failures; a null parse
                // result is still posted as a success.
                result = baseRequest.parseResponse(httpResponse.getHeaders(), body);
                client.postSuccess(baseRequest, result, listener);
            } catch (JsonSyntaxException e) {
                client.postFailure(baseRequest, new AhNetException(1001, e), listener);
            } catch (ClassCastException e) {
                client.postFailure(baseRequest, new AhNetException(1001, e), listener);
            }

        }
    }

    /**
     * Unlike JsonCallbackAdapter, nothing is logged on a transport failure.
     */
    @Override
    public void onFailure(HttpRequest httpRequest, Exception e) {
        if (listener != null) {
            client.postFailure((BaseRequest) httpRequest, new AhNetException(1001, e), listener);
        }
    }

}
