package com.calbedor.community.common.net.upload;

import com.calbedor.community.common.utils.ChannelUtils2;
import com.calbedor.community.common.utils.Md5Utils;
import com.squareup.okhttp.ae;
import com.squareup.okhttp.af;
import com.squareup.okhttp.ag;
import com.squareup.okhttp.ai;
import com.squareup.okhttp.ak;
import com.squareup.okhttp.ao;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {

    private static ImageUploader instance = null;

    /**
     * Created on the first call and reused on every call after that.
     */
    public static ImageUploader getInstance() {
        if (instance == null)
            instance = new ImageUploader();
        return instance;
    }

    /**
     * Returns the server's "file" value when the JSON code is 0, the raw response body for any
     * other code, or an empty string on a network or JSON failure.
     */
    public String uploadImage(int type, String filePath) {
        ag client = new ag();
        af builder = new af();

        builder.a(af.e);
        builder.a("type", type + "");
        File file = new File(filePath);
        try {
            // If the file cannot be found, the md5 part is left out and the upload still goes
            // ahead.
            builder.a("md5", Md5Utils.fileMd5(file));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        builder.a("file", file.getName(),
                ak.a(ae.a("image/jpeg"), file));
        ak requestBody = builder.a();

        String url = ChannelUtils2.getString("key_system_config_upload_url", "http://upload.example/club/carfastup");

        ai request = new ai.a().a(url).a(requestBody).d();

        String result;

        try {
            ao response;
            response = client.a(request).a();
            if (!response.d())
                throw new IOException("Unexpected code " + response);
            String body = response.h().string();
            JSONObject resultJsonObject = new JSONObject(body);
            // A missing or null code counts as a failure, so the body is returned as it is.
            if (!resultJsonObject.isNull("code") && resultJsonObject.getInt("code") == 0) {
                result = resultJsonObject.getString("file");
            } else {
                // The body can only be read once, so reuse the text already read
                result = body;
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
            result = "";
        }

        return result;
    }
}
