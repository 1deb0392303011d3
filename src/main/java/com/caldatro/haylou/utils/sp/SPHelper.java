/*
 * Persists the list of main card type ids as JSON under one preferences key and reads it back as a
 * modifiable list.
 */
package com.caldatro.haylou.utils.sp;

import com.caldatro.haylou.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SPHelper {
    public static List<Integer> getMainCardList(){
        List<Integer> list = GsonUtil.json2List(SpUtil.getString(SpKey.MAIN_CARD_TYPE_LIST, ""), Integer[].class);
        // Passes through null from json2List; otherwise copies the result into a new ArrayList so
        // callers can add or remove entries.
        return list == null ? null : new ArrayList<>(list);
    }
    public static void saveMainCardList(List<Integer> list){
        SpUtil.put(SpKey.MAIN_CARD_TYPE_LIST, GsonUtil.toJson(list));
    }
}
