/*
 * Request preset only with cancelCollectBbsUrl; the method and params come from callers or from
 * the base defaults.
 */
package com.calbedor.community.model.request;

public class SimpleRequest extends BaseRequest {

    public SimpleRequest() {
        setUrl(ApiUrls.cancelCollectBbsUrl);
    }
}
