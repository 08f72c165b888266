/*
 * Holds one request's URL, method and params, and lets subclasses fill params late through
 * configure. The put, putParam and addParam methods all write into the same map, so a later write
 * of a key replaces the earlier value while keeping its first position.
 */
package com.calbedor.community.common.net;

import com.calbedor.community.common.net.http.HttpRequest;
import com.calbedor.community.common.net.request.RequestParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: method (GET unless set), URL and params. configure() runs just before sending and calls
 * the buildParams and prepareParams hooks, where subclasses set what they only know then.
 */
public class NetRequest<T> implements HttpRequest, RequestParams {
    private String url;
    private String method = "GET";
    /**
     * LinkedHashMap keeps insertion order, so params reach the query string or form in the order
     * they were added.
     */
    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRequestMethod(String method) {
        setMethod(method);
    }

    public Map<String, Object> getParams() {
        // Returns the live map, so changes made through it change what is sent.
        return params;
    }

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    @Override
    public void put(String key, Object value) {
        addParam(key, value);
    }

    public void putParam(String key, Object value) {
        addParam(key, value);
    }

    public void addParams(Map<String, ?> params) {
        // A null map is ignored and leaves existing params untouched.
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public void setParams(Map<String, ?> params) {
        // Clears first, so setParams(null) leaves no params at all.
        this.params.clear();
        addParams(params);
    }

    public void configure() {
        // buildParams runs before prepareParams, so prepareParams can see what buildParams wrote.
        buildParams();
        prepareParams();
    }

    public void buildParams() {
    }

    public void prepareParams() {
    }

    /**
     * The base class parses nothing and returns null.
     */
    public T parseResponse(Map headers, String body) {
        return null;
    }
}
