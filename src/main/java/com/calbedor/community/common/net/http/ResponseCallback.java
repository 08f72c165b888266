package com.calbedor.community.common.net.http;

/**
 * Raw answer of an asynchronous request, called on the client's thread.
 */
public interface ResponseCallback {
    void onResponse(HttpRequest request, HttpResponse response);

    void onFailure(HttpRequest request, Exception e);
}
