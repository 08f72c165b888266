/*
 * Gson type token for NetModel<DynamicAndReplyResult>. DynamicAndReplyResultRequest uses it so the
 * nested result type survives erasure during deserialization.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.model.model.DynamicAndReplyResult;
import com.google.gson.reflect.TypeToken;

/**
 * @Title DynamicAndReplyResultTypeToken
 */


class DynamicAndReplyResultTypeToken extends TypeToken<NetModel<DynamicAndReplyResult>> {
    DynamicAndReplyResultTypeToken(DynamicAndReplyResultRequest request) {
        super();
    }
}
