package com.calbedor.community.common.net.interceptor;

import com.squareup.okhttp.ad;
import com.squareup.okhttp.ao;

import java.io.IOException;

/**
 * Forwards every request unchanged.
 */
public class PassThroughInterceptor implements ad {

    @Override
    public ao intercept(a chain) throws IOException {
        // Returns the chain's result directly; this class adds no state and makes no change of its
        // own.
        return chain.a(chain.b());
    }
}
