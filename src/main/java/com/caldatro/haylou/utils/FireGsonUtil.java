/*
 * Thin wrappers over one shared Gson instance that turn objects and maps into JSON, and JSON back
 * into an object of a given class.
 */
package com.caldatro.haylou.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Gson 转换
 */
public class FireGsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String mapToJson(Map map) {
        return gson.toJson(map);
    }
}
