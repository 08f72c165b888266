/*
 * Request sent by CircleMemberFetcher. configure runs the base setup and then applies the
 * fetcher's params map, and parseResponse turns the body into NetModel<CircleMemberResult> with
 * JsonUtils.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.CircleMemberResult;
import com.calbedor.community.model.request.BaseRequest;

import java.util.Map;

class CircleMemberRequest extends BaseRequest<NetModel<CircleMemberResult>> {

    final CircleMemberFetcher fetcher;

    CircleMemberRequest(CircleMemberFetcher f, String url) {
        super(url);
        fetcher = f;
    }

    @Override
    public NetModel<CircleMemberResult> parseResponse(Map header, String response) {
        return parseMembers(header, response);
    }

    @Override
    public void configure() {
        super.configure();
        setParams(fetcher.params);
    }

    public NetModel<CircleMemberResult> parseMembers(Map header, String response) {
        // The header map is ignored. The TypeToken subclass keeps the full generic type, which a
        // plain class literal would lose to erasure.
        return JsonUtils.fromJson(response, new CircleMemberTypeToken(this).getType());
    }
}
