/*
 * Sends one byte array as a multipart form POST with the given text fields, synchronously, and
 * returns the response body as a string.
 */
package com.calbedor.community.model.request;

import android.util.Pair;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

/**
 * Posts bytes as a multipart form with the given fields and returns the answer's body.
 */
class MultipartUploader {

    static String upload(byte[] data, List<Pair<String, String>> params, String fileField, String url) throws IOException {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Pair<String, String> param : params) {
            // String.valueOf turns a null value into the text "null" instead of failing.
            builder.addFormDataPart(param.first, String.valueOf(param.second));
        }
        // The file part uses fileField as both its form name and its filename, typed
        // application/octet-stream.
        builder.addFormDataPart(fileField, fileField,
                RequestBody.create(MediaType.parse("application/octet-stream"), data));
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // execute() blocks the calling thread and throws IOException on network failure; the
        // status code is not checked, so an error response's body is returned too.
        Response response = new OkHttpClient().newCall(request).execute();
        // Reads the whole body into memory as a string.
        return response.body().string();
    }
}
