/*
 * Turns the HTTP result of a report into a ResultCallback outcome. A transport failure or any
 * non-204 response yields onFailure with a fixed message. A 204 yields onSuccess with a fixed
 * message string instead of response data.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.ResultCallback;
import com.calbedor.community.common.net.http.HttpCallback;
import com.calbedor.community.common.net.http.HttpRequest;
import com.calbedor.community.common.net.http.HttpResponse;

class ReportCallback implements HttpCallback {
    final DynamicDomain domain;
    final ResultCallback callback;

    ReportCallback(DynamicDomain domain, ResultCallback resultcallback) {
        this.domain = domain;
        callback = resultcallback;
    }

    @Override
    public void onFailure(HttpRequest request, Exception e) {
        // The exception passed in is dropped, so callers only see the fixed message; with a null
        // callback the outcome is ignored.
        if (callback != null)
            callback.onFailure(new Exception("\u4E3E\u62A5\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5"));
    }

    @Override
    public void onResponse(HttpRequest request, HttpResponse response) {
        // the report is only accepted when the server answers 204
        if (response != null && response.getCode() == 204) {
            if (callback != null)
                callback.onSuccess("\u4e3e\u62a5\u6210\u529f\uFF0C\u611F\u8C22\u60A8\u7684\u652F\u6301");
        } else if (callback != null) {
            callback.onFailure(new Exception("\u4e3e\u62a5\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"));
        }
    }
}
