/*
 * Reads a string from a JSONObject, giving an empty string when the key is absent or holds JSON
 * null, so callers get no error and no null.
 */
package com.fenbetor.app.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: json工具类
 */
public class JsonUtil {
    public static String getStringOrEmpty(JSONObject object,String key) throws JSONException {
        return object.has(key) && !object.isNull(key) ? object.getString(key) : "";
    }
}
