/*
 * Sends a POST to collectBbsUrl with a single "bbs_id" parameter, with the int turned to text: 12
 * is sent as "12".
 */
package com.calbedor.community.model.request;

public class BbsRequest extends BaseRequest {

    public int bbsId;

    public BbsRequest(int bbsId) {
        this.bbsId = bbsId;
        setUrl(ApiUrls.collectBbsUrl);
        setMethod("POST");
        addParam("bbs_id", "" + this.bbsId);
    }
}
