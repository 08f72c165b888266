/*
 * What HttpClient reads to build a call: URL, method, params.
 */
package com.calbedor.community.common.net.http;

import java.util.Map;

public interface HttpRequest {
    String getUrl();

    String getMethod();

    Map<String, Object> getParams();
}
