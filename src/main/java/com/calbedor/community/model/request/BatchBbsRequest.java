/*
 * Sends a POST to collectBbsListUrl, passing the bbsIds string unchanged as the "bbs_ids"
 * parameter.
 */
package com.calbedor.community.model.request;

public class BatchBbsRequest extends BaseRequest {
    public String bbsIds;

    public BatchBbsRequest(String bbsIds) {
        this.bbsIds = bbsIds;
        setUrl(ApiUrls.collectBbsListUrl);
        setMethod("POST");
        addParam("bbs_ids", this.bbsIds);
    }
}
