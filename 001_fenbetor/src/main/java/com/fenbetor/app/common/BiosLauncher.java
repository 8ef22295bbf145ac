/*
 * Starts the external biometric app after checking storage permissions and checking that the
 * installed copy is at least as new as the APK bundled as a raw resource. If the installed copy is
 * current, it fetches settings from the server and BiosLaunchCallback starts the app. Otherwise
 * InstallApkTask offers to install the bundled APK, which isUpToDate has just written to the app's
 * files directory, so that check must run before the install task.
 */
package com.fenbetor.app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.fenbetor.app.api.UserApi;
import com.fenbetor.stsb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BiosLauncher {

    public static final String PACKAGE_NAME = "com.fenbetor.mobile.biometric";
    public static final String ACTIVITY_NAME = "com.fenbetor.mobile.biometric.activity.SplashActivity";

    /**
     * The context must be an Activity, since it is cast for the permission request and later for
     * starting the app.
     */
    public static void launch(final Context context, final int requestCode, final String method, final String isAlive, final String alivePercent, final String cardNo) {
        boolean has_permission = true;
        if (PermissionUtil.isRuntimePermissionSupported()) {
            if (PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionUtil.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                has_permission = true;
            } else {
                // Without both permissions, the request is made with code 0x42 and this call
                // launches nothing; the caller must call launch again after the grant.
                has_permission = false;
                PermissionUtil.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x42);
            }
        }
        if (has_permission) {
            if (isUpToDate(context, PACKAGE_NAME)) {
                final Intent intent = new Intent();
                intent.setClassName(PACKAGE_NAME, ACTIVITY_NAME);
                UserApi.getAuthParams(new BiosLaunchCallback(intent, cardNo, isAlive, method, context, requestCode));
            } else {
                Toast.makeText(context, "正在安装示例科技生物识别软件", Toast.LENGTH_LONG).show();
                new InstallApkTask(context).execute();
            }
        }
    }

    /**
     * Check mode with liveness on and request code 0.
     */
    public static void launch(final Context context, final String cardNo) {
        launch(context, 0, "check", "true", "0.8", cardNo);
    }

    /**
     * Draws distinct values from 0 to maxValue-1 by retrying duplicates, so the order is random;
     * e.g. (5, 3) yields a permutation of 0, 1, 2. A negative count throws when the array is
     * sized.
     */
    public static Integer[] randomIndices(int numberNeeded, int maxValue) {
        List<Integer> list = new ArrayList<>();
        numberNeeded = Math.min(numberNeeded, maxValue); // there are only maxValue distinct values to draw
        for (int i = 0; i < numberNeeded; i++) {
            int temp = new Random().nextInt(maxValue);
            if (!list.contains(temp)) {
                list.add(temp);
            } else {
                i--;
            }
        }
        return list.toArray(new Integer[numberNeeded]);
    }

    /**
     * Returns true only when packageName is installed and the bundled APK's versionCode is no
     * higher than the installed one; e.g. bundled 5 against installed 7 is current, and 8 against
     * 7 is not. As a side effect, it rewrites files/bios.apk on each call.
     */
    public static boolean isUpToDate(final Context context, final String packageName) {
        boolean upToDate = false;
        List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(0);
        List<String> packages = new ArrayList<>();
        if (packageList != null) {
            for (int i = 0; i < packageList.size(); i++) {
                String pn = packageList.get(i).packageName;
                packages.add(pn);
            }
        }
        File file = new File(context.getFilesDir(), "bios.apk");
        try (InputStream in = context.getResources().openRawResource(R.raw.bios)) {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                byte buffer[] = new byte[1024];
                int len = 0;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
            // Marks the copy readable by every user, not only the owner.
            file.setReadable(true, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(
                file.getAbsolutePath(),
                PackageManager.GET_ACTIVITIES);

        if (packages.contains(packageName)) {
            PackageInfo biosPackageInfo;
            try {
                biosPackageInfo = pm.getPackageInfo(packageName,
                        PackageManager.GET_PERMISSIONS);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // A package listed as installed but not found by name is treated as not current.
                return upToDate;
            }
            if (biosPackageInfo != null) {
                int internalVersion = biosPackageInfo.versionCode;
                // the bundled archive unreadable (not written): the installed app is taken as current
                int apkVersion = info != null ? info.versionCode : internalVersion;
                if (apkVersion <= internalVersion) {
                    upToDate = true;
                }
            }
        }
        return upToDate;
    }
}
