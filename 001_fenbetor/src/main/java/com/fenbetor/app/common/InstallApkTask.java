/*
 * Opens the system package installer for files/bios.apk, the copy written by
 * BiosLauncher.isUpToDate. doInBackground runs prepare off the main thread, and onPostExecute
 * passes its result to installApk on the main thread, where the activity start and toasts happen.
 * prepare here always returns true.
 */
package com.fenbetor.app.common;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class InstallApkTask extends AsyncTask<String, String, Boolean> {

    public Context context;

    InstallApkTask(Context context) {
        this.context = context;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(String[] params) {
        return prepare(params);
    }

    @Override
    protected void onPostExecute(Boolean shouldInstall) {
        installApk(shouldInstall);
    }

    protected Boolean prepare(String... params) {
        return true;
    }

    /**
     * A missing file gives a short toast; an exception, such as FileProvider having no configured
     * path for the file, is logged and toasted.
     */
    protected void installApk(Boolean shouldInstall) {
        if (shouldInstall) {
            try {
                File file = new File(context.getFilesDir(), "bios.apk");
                if (file.exists()) {
                    context.startActivity(installIntent(context, file));
                } else {
                    Toast.makeText(context, "未找到安装包", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                Log.e("AuthenticateUtils", "" + e.getMessage());
                Toast.makeText(context, "安装失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The installer's Intent for an APK in this app's files or on external storage, handed over by the FileProvider */
    public static Intent installIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider" and must match a provider the app
        // declares.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive");
        // Lets the installer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    protected void onCancelled() {
    }
}
