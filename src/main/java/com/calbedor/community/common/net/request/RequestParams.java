package com.calbedor.community.common.net.request;

/**
 * Where a params object writes its fields.
 */
public interface RequestParams {
    void put(String key, Object value);
}
