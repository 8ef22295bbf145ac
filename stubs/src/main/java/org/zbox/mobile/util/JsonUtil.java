/*
 * Stand-in for the zbox mobile library (not served by any registry): JSON text to a Map, through Gson.
 */
package org.zbox.mobile.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Map;

public class JsonUtil {
    public static Map json2Map(String json) {
        try {
            return new Gson().fromJson(json, Map.class);
        } catch (JsonParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
