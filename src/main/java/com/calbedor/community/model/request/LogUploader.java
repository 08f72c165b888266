/*
 * Sends a log text as a multipart upload to uploadLogUrl. The text is gzip-compressed first when
 * it is large, and app, device, channel and user fields go with it. The method returns "0" without
 * a network call when there is nothing to send; otherwise it returns whatever
 * MultipartUploader.upload returns.
 */
package com.calbedor.community.model.request;

import android.text.TextUtils;
import android.util.Pair;

import com.calbedor.community.common.net.NetConstants;
import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.DeviceUtils;
import com.calbedor.community.common.utils.Md5Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LogUploader
{
    public String uploadLog(String pLog, String pUserId)
        throws IOException
    {
        String resString;
        boolean ishowHasLog;
        if(TextUtils.isEmpty(pLog))
        {
            resString = "0";
            return resString;
        }
        byte bpLogContents[] = null;
        // large logs are compressed before upload
        if(pLog.length() > 204800)
        {
            // The limit counts chars, not bytes: a 204801-character log is gzipped and sent with
            // zip=1, while a 204800-character log goes raw with zip=0.
            ishowHasLog = true;
            bpLogContents = com.calbedor.community.common.utils.StringUtils.gzipCompress(pLog);
        } else
        {
            ishowHasLog = false;
            // getBytes() uses the default charset, so logbyte gives the encoded length, which
            // exceeds the char count when the text has multi-byte characters.
            bpLogContents = pLog.getBytes();
        }
        String resultString = "0";
        if(null == bpLogContents)
        {
            return resultString;
        } else
        {
            // pwd is the MD5 hex of the device id with the payload length appended; for example,
            // id "abc" and 1500 bytes hash "abc1500". With zip=1 the compressed length is used.
            String pwdStr = DeviceUtils.getDeviceId() + bpLogContents.length;
            String debug = "0";

            List params = new ArrayList();
            params.add(new Pair("_appid", "YOUR_APP_ID"));
            params.add(new Pair("_v", NetConstants.appVersion));
            params.add(new Pair("_timestamp", (new StringBuilder()).append(PreferenceUtils.getServerTime()).toString()));
            params.add(new Pair("_random", UUID.randomUUID().toString()));
            params.add(new Pair("_autohomeua", NetConstants.userAgent));
            params.add(new Pair("_imei", DeviceUtils.getDeviceId()));
            params.add(new Pair("channel", PreferenceUtils.getValue("Channel_Name")));
            params.add(new Pair("uid", pUserId));
            params.add(new Pair("logbyte", (new StringBuilder()).append(bpLogContents.length).toString()));
            params.add(new Pair("zip", ishowHasLog ? "1" : "0"));
            pwdStr = Md5Utils.md5Hex(pwdStr);
            params.add(new Pair("pwd", pwdStr));
            params.add(new Pair("debug", debug));

            String uploadLog = ApiUrls.uploadLogUrl;
            String body = "file";
            return MultipartUploader.upload(bpLogContents, params, body, uploadLog);
        }
    }
}
