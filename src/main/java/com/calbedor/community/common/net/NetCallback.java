package com.calbedor.community.common.net;

/**
 * Result of an enqueued request, delivered on the main thread.
 */
public interface NetCallback<T> {
    void onSuccess(NetRequest request, T result);

    void onFailure(NetRequest request, AhNetException e);
}
