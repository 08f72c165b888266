/*
 * Converts between JSON text and Java objects with Gson, and writes single entries into org.json
 * JSONObject instances. Each call builds its own Gson: the three fromJson overloads set the date
 * pattern "yyyy-MM-dd HH:mm:ss", while both list readers use a default Gson. toJson returns null
 * when serialization fails, and putJsonValue swallows JSONException, so neither throws.
 */
package com.calbedor.community.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        // Date strings in the JSON must match this pattern to parse into Date fields.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return gson.fromJson(json, typeOfT);
    }

    public static <T> T fromJson(String json) throws JsonSyntaxException {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // The Type comes from the TypeToken behind TypeCapture rather than from a caller argument.
        TypeCapture<T> taste = new TypeCapture<T>();
        return gson.fromJson(json, taste.getType());
    }

    public static <T> List<T> fromJsonToList(String json, Class<T[]> classOfT) throws JsonSyntaxException {
        // Arrays.asList returns a fixed-size list backed by the array. Null or empty JSON yields a
        // null array, which is returned as an empty list.
        T[] array = new Gson().fromJson(json, classOfT);
        if (array == null) {
            return Collections.emptyList();
        }
        return Arrays.asList(array);
    }

    public static <T> List<T> fromJsonToList(String json, Type typeOfT) throws JsonSyntaxException {
        // The caller's Type, such as a TypeToken for List<Foo>, sets the element type; null JSON
        // yields null here, unlike the Class-based overload.
        return new Gson().fromJson(json, typeOfT);
    }


    /**
     * 将实例对象转成JSON
     *
     * @return JSON字符串，转换失败时为null
     */
    public static String toJson(Object src) {
        GsonBuilder builder = new GsonBuilder();
        String result = null;
        try {
            // Transient and static fields are excluded, as in Gson's default.
            builder.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC);
            // Any exception during serialization is swallowed and yields null.
            result = builder.create().toJson(src);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * @param obj   需要存入的模版
     * @param key   key
     * @param value value
     */
    public static void putJsonValue(JSONObject obj, String key, Object value) {
        try {
            // JSONObject.put with a null value removes the key, so null is stored as "" to keep
            // the key present.
            if (value == null) {
                obj.put(key, "");
            } else {
                obj.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
