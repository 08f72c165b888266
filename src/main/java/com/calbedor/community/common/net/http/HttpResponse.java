package com.calbedor.community.common.net.http;

import java.util.Map;

/**
 * Status, headers (first value of each) and the body text of an answer.
 */
public class HttpResponse {
    private final int code;
    private final Map<String, String> headers;
    private final String body;

    public HttpResponse(int code, Map<String, String> headers, String body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
