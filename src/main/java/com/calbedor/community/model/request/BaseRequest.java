/*
 * Base class for HTTP requests built on NetRequest. It adds cache, network and force-refresh
 * flags. By default it parses a body with JsonUtils into a raw NetModel. Subclasses set the URL,
 * method and params, either in constructors or in configure, and override parseResponse for their
 * own result types.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.net.NetRequest;
import com.calbedor.community.common.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class BaseRequest<T> extends NetRequest<T> {
    /**
     * The defaults are cache off, network on and no forced refresh; the setters return this for
     * chaining, typed as NetRequest.
     */
    private boolean cacheEnabled = false;
    private boolean networkEnabled = true;
    private boolean forceRefresh = false;

    public BaseRequest() {
    }

    public BaseRequest(String url) {
        setMethod("GET");
        setUrl(url);
    }


    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public NetRequest setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public boolean isNetworkEnabled() {
        return networkEnabled;
    }

    public NetRequest setNetworkEnabled(boolean networkEnabled) {
        this.networkEnabled = networkEnabled;
        return this;
    }

    @Deprecated
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    @Override
    public void configure() {
        super.configure();
    }

    /**
     * Returns null by default; some subclasses override it with a typed parse of data.
     */
    public T parseResult(String data) {
        return null;
    }

    @Override
    public T parseResponse(Map headers, String data) {
        // The token captures raw NetModel rather than T, so the result carries no element type
        // unless a subclass overrides this method.
        Type type = new BaseRequestTypeToken(this).getType();
        return JsonUtils.fromJson(data, type);
    }

    @Override
    public String toString() {
        String info = "url" + getUrl();
        info += "\n method" + getMethod();
        return info;
    }
}
