/*
 * Application subclass that, in the main app process, sets itself as the process-wide instance,
 * installs the crash handler, starts the network layer and asks the server to renew the stored
 * access token; the reply reaches initData through InitCallback. It also holds the session state
 * that the API callbacks update. setUser and clearUser keep the current user and the loggedIn flag
 * in step. setAccessToken mirrors the token into ConfigStore so renewAccessToken can resend it on
 * the next start. getInstance returns null until onCreate has run in a process that passes the
 * bdservice check.
 */
package com.fenbetor.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import org.json.JSONObject;

import java.util.List;

import com.fenbetor.app.api.UserApi;
import com.fenbetor.app.user.UserInfo;
import com.fenbetor.crash.CrashHandler;
import com.fenbetor.net.ApiService;

public class AppContext extends Application {
    static final String TAG = AppContext.class.getSimpleName();

    private static AppContext instance;
    private UserInfo user;
    private String accessToken;
    private boolean loggedIn;
    static Context context;
    static Resources resources;
    JSONObject initData;

    public static synchronized AppContext getInstance() {
        return instance;
    }

    /**
     * Initialises ApiService before renewAccessToken posts the first request through it.
     */
    private void initLibraries() {
        ApiService.init(this);
        UserApi.renewAccessToken(new InitCallback(this));
    }

    /**
     * Compares this process's pid with each running process that ActivityManager reports, and
     * returns null when none matches.
     */
    public String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public JSONObject getInitData() {
        return initData;
    }

    public void setUser(UserInfo user) {
        loggedIn = true;
        this.user = user;
    }

    /**
     * A null token deletes the persisted key instead of storing a value, so a later
     * ConfigStore.get("accessToken") returns null and renewAccessToken sends no token.
     */
    public void setAccessToken(String accessToken) {
        Log.d(TAG, "set accessToken");
        this.accessToken = accessToken;
        if (accessToken == null) {
            ConfigStore.getInstance().remove("accessToken");
        } else {
            ConfigStore.getInstance().put("accessToken", accessToken);
        }
    }

    public String getAccessToken() {
        return accessToken;
    }

    public UserInfo getUserInfo() {
        return user;
    }

    public void clearUser() {
        loggedIn = false;
        user = null;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        String processName = getProcessName(this);

        // skip initialization inside the bdservice processes
        if (!(processName.contains(":bdservice_v1") || processName.contains(":bdservice_v2"))) {
            Log.d(TAG, "onCreate");
            // Set before initLibraries because renewAccessToken reads ConfigStore, which reaches
            // the app directory through getInstance.
            instance = this;

            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
            initLibraries();

            context = getApplicationContext();
            resources = context.getResources();
        }
    }
}
