/*
 * Turns an HttpRequest into an OkHttp call and the reply into an HttpResponse. The send method
 * blocks, while sendAsync reports through a ResponseCallback. Both paths share buildRequest and
 * toResponse, and one OkHttpClient with its timeouts serves every call made on this instance.
 */
package com.calbedor.community.common.net.http;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Sends a request on OkHttp: GET params go in the query string, POST params as a UTF-8 form. Any
 * status is an answer; only transport errors fail. The client uses the system's proxy settings.
 */
public class HttpClient {
    private final OkHttpClient client = new OkHttpClient();

    public HttpClient() {
        // Set in the constructor, so they apply to every call made through this client.
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        client.setWriteTimeout(30, TimeUnit.SECONDS);
    }

    public HttpResponse send(HttpRequest request) throws IOException {
        return toResponse(client.newCall(buildRequest(request)).execute());
    }

    public void sendAsync(final HttpRequest request, final ResponseCallback callback) {
        Request okRequest;
        // A failure while building is reported through the callback on the caller's thread, and
        // nothing is enqueued.
        try {
            okRequest = buildRequest(request);
        } catch (IOException e) {
            callback.onFailure(request, e);
            return;
        }
        client.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Request okRequest, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                HttpResponse httpResponse;
                // Reading the body can fail after the headers arrive; such an error goes to
                // onFailure instead of onResponse.
                try {
                    httpResponse = toResponse(response);
                } catch (IOException e) {
                    callback.onFailure(request, e);
                    return;
                }
                callback.onResponse(request, httpResponse);
            }
        });
    }

    private Request buildRequest(HttpRequest request) throws IOException {
        Map<String, Object> params = request.getParams();
        // The comparison ignores case; any other method, including null, builds a GET.
        if ("POST".equalsIgnoreCase(request.getMethod())) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // String.valueOf turns a null value into the text "null".
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return new Request.Builder().url(request.getUrl()).post(form.build()).build();
        }
        StringBuilder url = new StringBuilder(request.getUrl());
        // Uses "&" when the URL already has a query: "a?x=1" with {y:2} gives "a?x=1&y=2".
        String separator = url.indexOf("?") < 0 ? "?" : "&";
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Key and value are both URL-encoded as UTF-8, so a space becomes "+".
            url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            separator = "&";
        }
        return new Request.Builder().url(url.toString()).get().build();
    }

    private HttpResponse toResponse(Response response) throws IOException {
        Map<String, String> headers = new HashMap<String, String>();
        Headers okHeaders = response.headers();
        // Repeated headers collapse to a single map entry per name.
        for (String name : okHeaders.names()) {
            headers.put(name, okHeaders.get(name));
        }
        // string() reads the whole body into memory; any status, 4xx and 5xx included, becomes a
        // normal response.
        return new HttpResponse(response.code(), headers, response.body().string());
    }
}
