/*
 * Passes each request to the next link in the OkHttp interceptor chain untouched and returns
 * whatever response that link produces.
 */
package com.calbedor.community.common.net.interceptor;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Forwards every request unchanged.
 */
public class PassThroughInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
