/*
 * Builds and parses the circle-dynamics request. prepareParams adds the owning action's params map
 * after the base parameters, and parseResponse deserializes the body into a NetModel of
 * CircleDynamicsResult through a Gson type token. After parsing, both the recommended list and the
 * hot list are walked. Each non-null dynamic has parseData run, and each of its comments has
 * parseCommentSpanned run, so the models are ready for display before any subscriber sees them.
 */
package com.calbedor.community.api;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.CircleDynamicsResult;
import com.calbedor.community.model.model.DynamicAndReplyModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;
import com.calbedor.community.model.request.BaseRequest;

import java.util.ArrayList;
import java.util.Map;

class CircleDynamicsRequest extends BaseRequest {
    final CircleDynamicsAction parent;

    CircleDynamicsRequest(CircleDynamicsAction parent, String url) {
        super(url);
        this.parent = parent;
    }

    @Override
    public Object parseResponse(Map headers, String content) {
        return parseDynamics(headers, content);
    }

    @Override
    public void prepareParams() {
        super.prepareParams();
        addParams(parent.params);

    }

    public NetModel<CircleDynamicsResult> parseDynamics(Map headers, String content) {

        NetModel<CircleDynamicsResult> result = (NetModel<CircleDynamicsResult>) JsonUtils.fromJson(content, new CircleDynamicsTypeToken(this).getType());

        // A null parse or a missing result skips all post-processing and returns result as it is,
        // which may be null.
        if (result != null && result.getResult() != null) {

            CircleDynamicsResult dynamics = result.getResult();
            ArrayList<DynamicAndReplyModel> recommendList = dynamics.getRecommendDynamics();
            if (recommendList != null && recommendList.size() > 0) {
                for (DynamicAndReplyModel model : recommendList) {
                    prepareDynamic(model);
                }
            }

            DynamicAndReplyResult hotResult = dynamics.getHotDynamicsResult();
            // The hot block can be absent on its own. Its list is read only when hotResult exists;
            // otherwise it is treated as empty and skipped.
            ArrayList<DynamicAndReplyModel> list = hotResult != null ? hotResult.getDynamicAndReplyList() : null;
            if (list != null && list.size() > 0) {
                for (DynamicAndReplyModel model : list) {
                    prepareDynamic(model);
                }
            }

        }

        return result;


    }

    private void prepareDynamic(DynamicAndReplyModel model) {
        if (model == null) {
            return;
        }
        model.parseData();
        if (model.hasComments()) {
            for (DynamicAndReplyModel comment : model.getComments()) {
                comment.parseCommentSpanned();
            }

        }


    }

}
