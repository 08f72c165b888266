/*
 * Carries a failed request and its exception to the main thread, where ApiClient.postFailure posts
 * it, and delivers them to the listener's onFailure.
 */
package com.calbedor.community.model.service;

import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.model.request.BaseRequest;

class FailureRunnable implements Runnable {
    final ApiClient client;
    final NetCallback listener;
    final BaseRequest request;
    final AhNetException error;

    FailureRunnable(ApiClient apiClient, NetCallback netCallback, BaseRequest baseRequest, AhNetException ahNetException) {
        client = apiClient;
        listener = netCallback;
        request = baseRequest;
        error = ahNetException;
    }

    @Override
    public void run() {
        // listener is not null-checked here because postFailure only creates this runnable for a
        // non-null callback.
        listener.onFailure(request, error);
    }
}
