/*
 * Sends BaseRequest objects through one shared HttpClient, either blocking (execute, executeRaw)
 * or asynchronously through callback adapters (enqueue and two deprecated methods). Every path
 * first runs prepareRequest, which configures the request and then adds common parameters and an
 * MD5 signature over all of them. When a response arrives, its _timestamp header is stored for the
 * next request's _timestamp parameter, and the exchange is logged. Async results go back to the
 * caller on the main thread, wrapped in SuccessRunnable or FailureRunnable and posted through
 * mainHandler.
 */
package com.calbedor.community.model.service;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.calbedor.community.common.base.NetModel;
import com.calbedor.community.common.net.AhNetException;
import com.calbedor.community.common.net.NetCallback;
import com.calbedor.community.common.net.NetConfig;
import com.calbedor.community.common.net.NetConstants;
import com.calbedor.community.common.net.http.HttpClient;
import com.calbedor.community.common.net.http.HttpResponse;
import com.calbedor.community.common.net.http.ResponseCallback;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.DeviceUtils;
import com.calbedor.community.common.utils.LogUtils;
import com.calbedor.community.common.utils.Md5Utils;
import com.calbedor.community.model.request.BaseRequest;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    HttpClient httpClient;

    private Handler mainHandler;

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed client.
     */
    private static volatile ApiClient instance;

    private ApiClient() {
        httpClient = new HttpClient();
        // Bound to the main looper, so runnables from postSuccess and postFailure run on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the single client lazily; the second null check inside the lock stops two threads
     * that both saw null from each building an instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @NonNull
    public <T> T execute(BaseRequest baseRequest) throws IOException {
        prepareRequest(baseRequest);
        HttpResponse httpResponse = httpClient.send(baseRequest);
        syncServerTime(httpResponse.getHeaders());
        logResponse(baseRequest, httpResponse);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(httpResponse.getBody());
            NetModel netModel = new NetModel();
            netModel.returncode = jsonObject.getInt("returncode");
            netModel.message = jsonObject.getString("message");
            if (!netModel.isSuccess()) {
                throw new AhNetException(netModel.returncode, netModel.message);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        T result = (T) baseRequest.parseResponse(httpResponse.getHeaders(), httpResponse.getBody());
        if (result == null) {
            throw new AhNetException(-1, "数据解析错误");
        }
        return result;
    }

    /**
     * Same as execute but with no returncode check and no null check, so a failure envelope or
     * null comes back to the caller; the cast to T is unchecked.
     */
    public <T> T executeRaw(BaseRequest baseRequest) throws IOException {
        prepareRequest(baseRequest);
        HttpResponse httpResponse = httpClient.send(baseRequest);

        syncServerTime(httpResponse.getHeaders());

        logResponse(baseRequest, httpResponse);

        Object result = baseRequest.parseResponse(httpResponse.getHeaders(), httpResponse.getBody());
        return (T) result;
    }

    @Deprecated
    public void sendAsyncWithCallback(BaseRequest baseRequest, ResponseCallback callback) {
        prepareRequest(baseRequest);
        httpClient.sendAsync(baseRequest, callback);
    }

    @Deprecated
    public void sendAsyncLegacy(BaseRequest baseRequest, NetCallback callback) {
        prepareRequest(baseRequest);
        final ResponseCallback callbackWrapper = new SuccessCallbackAdapter(this, callback);
        httpClient.sendAsync(baseRequest, callbackWrapper);
    }

    /**
     * JsonCallbackAdapter checks returncode itself and hands only the result field to the
     * request's parseResult.
     */
    public void enqueue(BaseRequest baseRequest, NetCallback callback) {
        prepareRequest(baseRequest);
        final ResponseCallback callbackWrapper = new JsonCallbackAdapter(this, callback);

        httpClient.sendAsync(baseRequest, callbackWrapper);
    }

    /**
     * configure runs before the common parameters are added, so any parameters it puts in place
     * are already in the map when _sign is computed.
     */
    private void prepareRequest(BaseRequest request) {
        request.configure();
        addCommonParams(request);
    }

    private void addCommonParams(BaseRequest<Object> baseRequest) {
        baseRequest.putParam("_appid", "YOUR_APP_ID");
        baseRequest.putParam("_v", NetConstants.appVersion);
        // Uses the server time last stored by syncServerTime rather than the device clock.
        baseRequest.putParam("_timestamp", PreferenceUtils.getServerTime() + "");
        baseRequest.putParam("_autohomeua", NetConstants.userAgent);
        baseRequest.putParam("_random", UUID.randomUUID().toString());
        String channelName = PreferenceUtils.getString("Channel_Name");
        String imei = DeviceUtils.getImei().toUpperCase();
        baseRequest.putParam("channel", channelName);
        baseRequest.putParam("_imei", imei);
        // 缓存etag
        if (baseRequest.isCacheEnabled()) {
            baseRequest.putParam("_etag", "");
        }
        // Added last because signParams signs only the parameters already in the map; a parameter
        // added after this line would be sent without being covered by the signature.
        baseRequest.putParam("_sign", signParams(baseRequest.getParams()));
    }

    // key-sorted params wrapped in the sign key, MD5, upper case
    private String signParams(Map<String, Object> params) {
        // Sorting keys in String order makes the signature independent of the map's iteration
        // order; for example {b=2, a=1} with sign key K hashes the string "Ka1b2K".
        TreeMap<String, Object> sortParams = new TreeMap<>(params);
        String result = "";
        StringBuffer sb;
        String appSecret = NetConfig.getSignKey();
        sb = new StringBuffer();
        sb.append(appSecret);
        Set<Map.Entry<String, Object>> entrys = sortParams.entrySet();
        for (Map.Entry<String, Object> entry : entrys) {
            // Keys and values are joined with no separators, and a null value appends the text
            // "null".
            sb.append(entry.getKey()).append(entry.getValue());
        }
        sb.append(appSecret);
        result = Md5Utils.md5Hex(sb.toString()).toUpperCase();
        return result;
    }

    /**
     * Stores the server's _timestamp header for later requests; a missing header or a non-integer
     * value leaves the stored time unchanged.
     */
    void syncServerTime(Map<String, String> header) {
        if (header != null && header.size() > 0
                && header.containsKey("_timestamp")) {
            try {
                PreferenceUtils.setServerTime(Integer.valueOf(header.get("_timestamp"))
                );
            } catch (NumberFormatException e) {
            }
        }
    }


    /**
     * A null callback means the result is dropped without being posted.
     */
    void postSuccess(BaseRequest baseRequest, Object model, final NetCallback callback) {
        if (callback != null) {
            mainHandler.post(new SuccessRunnable(this, callback, baseRequest, model));
        }
    }

    void postFailure(BaseRequest baseRequest, AhNetException e, final NetCallback callback) {
        if (callback != null) {
            mainHandler.post(new FailureRunnable(this, callback, baseRequest, e));
        }
    }

    /**
     * Logs the URL, the parameters of a POST, and the status code as one info entry, then logs the
     * raw body on its own.
     */
    void logResponse(BaseRequest baseRequest, HttpResponse httpResponse) {
        String message = httpResponse.getBody();
        StringBuilder log = new StringBuilder("request url:")
                .append("\n" + baseRequest.getUrl());
        if (baseRequest.getMethod().equals("POST")) {
            log.append("\npost params:\n")
                    .append(formatParams(baseRequest.getParams()));
        }
        log.append("\nresponse code:" + httpResponse.getCode());
        LogUtils.logInfo(log.toString());
        LogUtils.logMessage(message);
    }

    /**
     * Writes each parameter as key:value on its own line, with null for missing values; a null map
     * gives an empty string.
     */
    private String formatParams(Map<String, Object> params) {
        String paramsStr = "";
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                if (params.get(key) != null) {
                    paramsStr = paramsStr + key + ":" + params.get(key).toString() + "\n";
                } else {
                    paramsStr = paramsStr + key + ":" + null + "\n";
                }
            }
        }
        return paramsStr;
    }

}
