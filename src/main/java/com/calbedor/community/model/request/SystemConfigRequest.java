/*
 * Fetches public system config by GET to ApiUrls.publicConfigUrl and parses the body directly in
 * parseResponse as NetModel<SystemConfigModel>, with no separate parseNetModel step.
 */
package com.calbedor.community.model.request;

import android.text.TextUtils;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.SystemConfigModel;

import java.util.Map;

/**
 * 系统配置请求
 *
 */
public class SystemConfigRequest extends BaseRequest {

	public SystemConfigRequest(String uc_ticket) {
        setMethod("GET");
        // TextUtils.isEmpty is true for both null and zero-length strings, so either one sends the
        // request without uc_ticket.
        if (!TextUtils.isEmpty(uc_ticket)) {
            addParam("uc_ticket", uc_ticket);
        }
		setUrl(ApiUrls.publicConfigUrl);
	}

	@Override
	public NetModel<SystemConfigModel> parseResponse(Map headers, String s) {
		return JsonUtils.fromJson(s, new SystemConfigNetModelType(this).getType());
	}
}
