/*
 * Uploads one image file as a multipart form POST and turns the server's JSON reply into a string.
 * uploadImage builds the form from a type, an MD5 digest and the file, reads the target URL from
 * preferences, runs the call synchronously on a new client and maps the outcome. It returns the
 * reply's file field on success, the raw reply text when the JSON code is missing or not 0, and an
 * empty string on any transport or parse failure. A single shared instance is created lazily by
 * getInstance.
 */
package com.calbedor.community.common.net.upload;

import com.calbedor.community.common.utils.PreferenceUtils;
import com.calbedor.community.common.utils.Md5Utils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploader {

    private static ImageUploader instance = null;

    /**
     * Creates the instance on the first call and returns that same one afterwards; the class holds
     * no other state.
     */
    public static ImageUploader getInstance() {
        if (instance == null)
            instance = new ImageUploader();
        return instance;
    }

    public String uploadImage(int type, String filePath) {
        OkHttpClient client = new OkHttpClient();
        MultipartBuilder builder = new MultipartBuilder();

        builder.type(MultipartBuilder.FORM);
        builder.addFormDataPart("type", type + "");
        File file = new File(filePath);
        // If the digest cannot be computed because the file is missing, the md5 part is left out
        // and the request is still built.
        try {
            builder.addFormDataPart("md5", Md5Utils.fileMd5(file));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        builder.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        RequestBody requestBody = builder.build();

        // A stored preference wins; the built-in address is used only when none is saved.
        String url = PreferenceUtils.getString("key_system_config_upload_url", "http://upload.example/club/carfastup");

        Request request = new Request.Builder().url(url).post(requestBody).build();

        String result;

        try {
            Response response;
            // execute() blocks the calling thread until the whole response has arrived.
            response = client.newCall(request).execute();
            // A non-2xx status closes the body and throws, and the catch below turns that into an
            // empty result.
            if (!response.isSuccessful()) {
                response.body().close();
                throw new IOException("Unexpected code " + response);
            }
            String body = response.body().string();
            JSONObject resultJsonObject = new JSONObject(body);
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
