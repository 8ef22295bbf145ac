/*
 * Handles uncaught exceptions for the process. It logs the throwable with the thread's name, then
 * posts to the main looper to show the crash dialog. It is a lazily created singleton, and the
 * context passed to the first getInstance call is the one kept for every later dialog.
 */
package com.fenbetor.crash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.fenbetor.app.common.CrashDialogUtil;
import com.fenbetor.stsb.R;

/**
 * 未捕获异常的处理：记录并提示“程序发生异常”，确定后退出
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();
    private static CrashHandler instance;
    private final Context context;

    private CrashHandler(Context context) {
        // the dialog is AppCompat's: give it the app's theme
        this.context = new ContextThemeWrapper(context, R.style.AppTheme);
    }

    public static synchronized CrashHandler getInstance(Context context) {
        // Later calls ignore their context argument; the first one wins.
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        // The crashing thread may be any thread while dialogs belong on the main thread, so
        // showing the dialog is posted rather than done here.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CrashDialogUtil.showCrashDialog(context);
            }
        });
    }
}
