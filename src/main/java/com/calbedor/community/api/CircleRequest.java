/*
 * Builds the single-circle request for CircleAction. prepareParams adds bbs_id and uid, taken from
 * the parent action, after the base parameters. parseResponse turns the body into a NetModel of
 * CircleModel through CircleTypeToken.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.CircleModel;
import com.calbedor.community.model.request.BaseRequest;

import java.util.Map;

class CircleRequest extends BaseRequest {
    final CircleAction parent;

    CircleRequest(CircleAction parent, String url) {
        super(url);
        this.parent = parent;
    }

    @Override
    public Object parseResponse(Map headers, String content) {
        return parseCircle(headers, content);
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        addParam("bbs_id", Integer.valueOf(parent.bbsId));
        addParam("uid", Integer.valueOf(parent.uid));

    }

    public NetModel<CircleModel> parseCircle(Map headers, String content) {

        // Returns whatever JsonUtils.fromJson yields, with no post-processing, unlike the dynamics
        // request.
        NetModel<CircleModel> result = (NetModel<CircleModel>) JsonUtils.fromJson(content, new CircleTypeToken(this).getType());

        return result;


    }

}
