/*
 * Reads and writes strings in the private shared preferences file "config"; getPref returns
 * defValue when the key is absent.
 */
package com.fenbetor.app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    private static com.google.gson.Gson gson = new com.google.gson.Gson();

    public static String getPref(Context context, String key, String defValue) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void putPref(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is stored when this returns.
        preferences.edit().putString(key, value).commit();
    }
}
