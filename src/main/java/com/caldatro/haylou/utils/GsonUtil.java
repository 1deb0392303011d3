package com.caldatro.haylou.utils;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * Gson 转换 of int lists
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * @return the items of a JSON array, e.g. ("[1,2]", Integer[].class); null for empty text
     */
    public static <T> List<T> json2List(String json, Class<T[]> arrayClass) {
        T[] array = gson.fromJson(json, arrayClass);
        return array == null ? null : Arrays.asList(array);
    }

    public static String toJson(List<Integer> list) {
        return gson.toJson(list);
    }

    public static String list2Str(int[] array) {
        return gson.toJson(array);
    }
}
