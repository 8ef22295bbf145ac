/*
 * Static entry points for the user-related server calls. Each builds a JSON body and posts it
 * through ApiService, wrapping the caller's callback in a per-request callback class. That class
 * updates app state or logs, then passes the result on. renewAccessToken posts to an absolute URL
 * and the rest to paths on the base URL. Except in logout, an exception thrown while building or
 * posting goes to the caller's onError instead. fillUser is the shared mapping from a reply body
 * to UserInfo, used by the login and init callbacks.
 */
package com.fenbetor.app.api;

import android.util.Log;

import com.fenbetor.app.ConfigStore;
import com.fenbetor.app.common.JsonUtil;
import com.fenbetor.app.user.UserInfo;
import com.fenbetor.net.ApiService;
import com.fenbetor.net.ResponseCallback;
import com.fenbetor.common.AesCrypto;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {

    static final String TAG = UserApi.class.getName();

    public static void renewAccessToken(ResponseCallback callback) {
        try {
            // Resends the token saved by an earlier setAccessToken; when none is stored the key is
            // left out of the body.
            String accessToken = ConfigStore.getInstance().get("accessToken");
            Map deviceInfo = ConfigStore.getDeviceInfo();
            // The body starts from the device-info map with its five keys, and the token is added
            // to it.
            JSONObject body = new JSONObject(deviceInfo);
            if (accessToken != null) {
                body.put("accessToken", accessToken);
            }
            Log.d(TAG, "renewAccessToken:" + deviceInfo);
            ApiService.postAbsolute("http://server.example:7009/app/api/init", body, new AccessTokenCallback(callback));
        } catch (Exception ex) {
            callback.onError(ex);
        }
    }

    //保存数据方法
    public static void saveResult(String aae005, ResponseCallback callback) {
        try {
            JSONObject body = new JSONObject();
            // bie015 is always sent as "1"; aae005 carries the caller's value.
            body.put("bie015", "1");
            body.put("aae005", aae005);
            ApiService.postToBaseUrl("/api/survial/saveResult", body,new SaveCallback(callback));
        } catch (Exception ex) {
            callback.onError(ex);
        }
    }

    public static void login(String username, String password, ResponseCallback callback) {
        try {
            JSONObject body = new JSONObject();
            body.put("username", username);
            // The password is sent as its MD5 hex digest, not as typed.
            body.put("password", AesCrypto.md5(password));
            String channelId = ConfigStore.getInstance().get("channelId");
            // platform and pushId are added together, and only when a channelId has been stored.
            if (channelId != null) {
                body.put("platform", "android");
                body.put("pushId", channelId);
            }
            ApiService.postToBaseUrl("/api/login", body, new LoginCallback(username, callback));
        } catch (Exception ex) {
            callback.onError(ex);
        }
    }

    //获取个人信息
    public static void queryPersonInfo(ResponseCallback callback) {
        try {
            JSONObject body = new JSONObject();
            ApiService.postToBaseUrl("/api/survial/queryPersonInfo", body, new PersonQueryCallback(callback));
        } catch (Exception e) {
            Log.e("TAG", "" + e.toString());
            callback.onError(e);
        }
    }

    /**
     * aac003 is read with getString, which throws JSONException when it is absent, so the three
     * following fields are then left unset.
     */
    static void fillUser(JSONObject info, UserInfo user) throws JSONException {
        user.setUsername(info.getString("aac003"));
        user.setIdCard(JsonUtil.getStringOrEmpty(info, "idCard"));
        user.setTelephone(JsonUtil.getStringOrEmpty(info, "telephone"));
        user.setCardType(JsonUtil.getStringOrEmpty(info, "cardType"));
    }

    //获取策精录入结果
    public static void queryResult(ResponseCallback callback) {
        try {
            JSONObject body = new JSONObject();
            ApiService.postToBaseUrl("/api/survial/queryResult", body, new ResultQueryCallback(callback));
        } catch (Exception e) {
            callback.onError(e);
        }
    }



    //参数
    public static void getAuthParams(ResponseCallback callback) {
        try {
            JSONObject body = new JSONObject();
            ApiService.postToBaseUrl("/api/getAutheicateInitParams", body, new AuthParamsCallback(callback));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public static void logout(ResponseCallback callback) {
        // No try block here and the body is null, so an exception from postToBaseUrl reaches the
        // caller instead of onError.
        ApiService.postToBaseUrl("/api/logout", null, new LogoutCallback(callback));
    }



}
