/*
 * Sends a POST to registerDeviceUrl with the ticket, user, device and bundle fields given to the
 * constructor. It has two parse paths. parseResponse reads the body as
 * NetModel<DeviceRegisterModel>. parseResult reads data as a bare DeviceRegisterModel, without the
 * wrapper.
 */
package com.calbedor.community.model.request;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.utils.JsonUtils;
import com.calbedor.community.model.model.DeviceRegisterModel;

import java.lang.reflect.Type;
import java.util.Map;

public class DeviceRegisterRequest extends BaseRequest {
    
    /**
     * All eight values become params right away, each under its own lowercase key, for example
     * uName as "uname"; deviceType is passed as an int and the rest as strings.
     */
    public DeviceRegisterRequest(String ucTicket, String uid, String uName, String deviceId, int deviceType,String deviceToken, String deviceName, String bundleId) {
        setMethod("POST");
        setUrl(ApiUrls.registerDeviceUrl);
        addParam("uc_ticket", ucTicket);
        addParam("uid", uid);
        addParam("uname", uName);
        addParam("deviceid", deviceId);
        addParam("devicetype", deviceType);
        addParam("devicetoken", deviceToken);
        addParam("devicename", deviceName);
        addParam("bundleid", bundleId);
    }
    
    /**
     * For JSON that is the model itself rather than a model wrapped in NetModel.
     */
    public DeviceRegisterModel parseDeviceRegister(String data){
        Type type = new DeviceRegisterTypeToken(this).getType();
        return JsonUtils.fromJson(data, type);
    }

    public NetModel<DeviceRegisterModel> parseDeviceRegisterResult(Map headers, String data) {
        Type type = new DeviceRegisterResultTypeToken(this).getType();
        return JsonUtils.fromJson(data, type);
    }

    @Override
    public Object parseResponse(Map headers, String data) {
        return parseDeviceRegisterResult(headers, data);
    }

    @Override
    public Object parseResult(String data) {
        return parseDeviceRegister(data);
    }
}
