/*
 * Builds okhttp JSON request bodies, with media type application/json in UTF-8, from either a map
 * or any object.
 */
package com.caldatro.haylou.net;

import com.caldatro.haylou.utils.DateUtils;
import com.caldatro.haylou.utils.FireGsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpRequest {

    /**
     * A null map becomes a new HashMap; otherwise the caller's own map is changed, and deviceType
     * and timeZone overwrite any keys of the same name.
     */
    public static RequestBody getBody(Map map) {
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put("deviceType", "android");
        map.put("timeZone", DateUtils.getCurrentTimeZone());
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                FireGsonUtil.mapToJson(map));
    }

    /**
     * Unlike getBody, this adds no deviceType or timeZone; a null object yields the body {}.
     */
    public static RequestBody getBodyBean(Object object) {
        if (object != null) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    FireGsonUtil.toJson(object));
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{}");
    }
}
