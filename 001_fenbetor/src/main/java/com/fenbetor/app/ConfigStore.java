/*
 * Lazy singleton that keeps string settings in a Properties file named config inside the app's
 * private config directory, plus static helpers for device details, network state and package
 * info. Every get, put and remove reads the whole file through load. put and remove rewrite the
 * whole file through save, so nothing is cached between calls and the last write wins. All file
 * and system-service access goes through AppContext.getInstance, so these methods depend on the
 * application's onCreate having run first.
 */
package com.fenbetor.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 应用程序配置类：用于保存用户相关信息及设置
 */

public class ConfigStore {
    private static final String TAG = ConfigStore.class.getSimpleName();

    private static ConfigStore instance;

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * 保存Properties
     *
     * @param ps
     */
    private void save(Properties ps) {
        // Overwrites the existing file with the full property set; write errors are printed and
        // not rethrown to put or remove.
        FileOutputStream fos = null;
        try {
            File dirConf = AppContext.getInstance().getDir("config",
                    Context.MODE_PRIVATE);
            File conf = new File(dirConf, "config");
            fos = new FileOutputStream(conf);

            ps.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns a new map of five entries, os fixed to android plus sdk, release, brand and model
     * from Build; renewAccessToken turns it into its request body.
     */
    public static Map getDeviceInfo() {
        String sdk = Build.VERSION.SDK;//系统版本号
        String release = Build.VERSION.RELEASE;//系统版本号 5.0.2
        String brand = Build.BRAND;//设备品牌
        String model = Build.MODEL;//设备型号
        Map info = new HashMap<String, String>();
        info.put("os", "android");
        info.put("sdk", sdk);
        info.put("release", release);
        info.put("brand", brand);
        info.put("model", model);
        return info;
    }
    /**
     *检测是是否有可用的网络
     */
    static public boolean isNetworkConnected() {
        // True when either the Wi-Fi or the mobile network is connected or connecting; other
        // network types are not checked.
        ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        result |= networkInfo != null && networkInfo.isConnectedOrConnecting();

        networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        result |= networkInfo != null && networkInfo.isConnectedOrConnecting();

        return result;
    }

    /**
     * load never returns null, so a missing file and a missing key both end as null from
     * getProperty.
     */
    public String get(String key) {
        Properties props = load();
        if (props != null) {
            return props.getProperty(key);
        }
        return null;
    }

    /**
     * Loads the current file, changes one key and saves every key back, so the other stored keys
     * are kept.
     */
    public void put(String key, String value) {
        Properties props = load();
        props.setProperty(key, value);
        save(props);
    }

    /**
     * 删除属性
     *
     * @param keys
     */
    public void remove(String... keys) {
        // Absent keys are ignored, and the file is rewritten even when nothing was removed.
        Properties props = load();
        for (String key : keys)
            props.remove(key);
        save(props);
    }

    /*
    * 得到 本地 app info 信息
    */
    public PackageInfo getPackageInfo() {
        // When the lookup fails an empty PackageInfo is returned instead of null, so callers can
        // read its fields without a null check.
        PackageInfo info = null;
        try {
            Context cont = AppContext.getInstance();
            info = cont.getPackageManager().getPackageInfo(AppContext.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null) info = new PackageInfo();
        return info;
    }

    /**
     * 获取Properties
     */
    public Properties load() {
        // Any read failure, including a missing file before the first save, is ignored and yields
        // an empty Properties.
        Properties ps = new Properties();
        FileInputStream fis = null;
        try {
            File dirConf = AppContext.getInstance().getDir("config",
                    Context.MODE_PRIVATE);

            // Same path that save writes: the config directory plus a file named config.
            fis = new FileInputStream(dirConf.getPath() + File.separator
                    + "config");

            ps.load(fis);
        } catch (Exception ignored) {
        } finally {
            try {
                fis.close();
            } catch (Exception ignored) {
            }
        }
        return ps;
    }

}
