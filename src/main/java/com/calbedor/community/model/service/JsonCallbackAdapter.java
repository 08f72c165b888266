/*
 * Adapts HttpClient's async callback for ApiClient.enqueue. It logs the response and syncs server
 * time, then reads the returncode/message envelope. On success it hands only the result field to
 * the request's parseResult. All outcomes reach the NetCallback through ApiClient's main-thread
 * posting, and parse failures and transport errors are reported as code 1001.
 */
package com.calbedor.community.model.service;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.http.HttpRequest;
import com.calbedor.community.common.net.http.HttpResponse;
import com.calbedor.community.common.net.http.ResponseCallback;
import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.model.request.BaseRequest;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

class JsonCallbackAdapter implements ResponseCallback {
    final NetCallback listener;
    final ApiClient client;

    JsonCallbackAdapter(ApiClient apiClient, NetCallback callback) {
        client = apiClient;
        listener = callback;
    }

    @Override
    public void onResponse(HttpRequest httpRequest, HttpResponse httpResponse) {
        // With no listener the response is neither logged nor parsed, and server time is not
        // synced.
        if (listener != null) {
            String body = httpResponse.getBody();
            BaseRequest baseRequest = (BaseRequest) httpRequest;
            client.logResponse(baseRequest, httpResponse);
            client.syncServerTime(httpResponse.getHeaders());

            try {
                JSONObject jsonObject = new JSONObject(body);
                NetModel netModel = new NetModel();
                netModel.returncode = jsonObject.getInt("returncode");
                netModel.message = jsonObject.getString("message");
                if (netModel.isSuccess()) {
                    // get throws JSONException when result is absent; toString re-serializes an
                    // object or array and gives a string value's plain text.
                    String resultJson = jsonObject.get("result").toString();
                    Object result = baseRequest.parseResult(resultJson);
                    client.postSuccess(baseRequest, result, listener);

                } else {
                    AhNetException ahNetException = new AhNetException(netModel.getReturnCode(), netModel.getMessage());
                    client.postFailure(baseRequest, ahNetException, listener);
                }
            } catch (JsonSyntaxException e) {
                client.postFailure(baseRequest, new AhNetException(1001, e), listener);
            } catch (ClassCastException e) {
                client.postFailure(baseRequest, new AhNetException(1001, e), listener);
            } catch (JSONException e) {
                client.postFailure(baseRequest, new AhNetException(1001, e), listener);
            }
        }
    }

    @Override
    public void onFailure(HttpRequest httpRequest, Exception e) {
        // Transport failures are logged even when there is no listener.
        LogUtils.logWarning("request url:" + (httpRequest.getUrl()));
        LogUtils.logVerbose("response err:" + (e.getMessage()));
        LogUtils.logWarning(e);
        if (listener != null) {
            client.postFailure((BaseRequest) httpRequest, new AhNetException(1001, e), listener);
        }
    }
}
