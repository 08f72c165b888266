/*
 * Carries a parsed result and its request to the main thread, where ApiClient.postSuccess posts
 * it, and passes both to the listener's onSuccess.
 */
package com.calbedor.community.model.service;

import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.model.request.BaseRequest;

class SuccessRunnable implements Runnable {
    final Object result;
    final BaseRequest request;
    final NetCallback listener;
    final ApiClient client;

    SuccessRunnable(ApiClient apiClient, NetCallback netCallback, BaseRequest baseRequest, Object o) {
        client = apiClient;
        listener = netCallback;
        request = baseRequest;
        result = o;
    }

    @Override
    public void run() {
        // result may be null when the request's parser returned nothing.
        listener.onSuccess(request, result);
    }
}
