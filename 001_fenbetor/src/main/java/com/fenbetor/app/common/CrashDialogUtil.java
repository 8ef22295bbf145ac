/*
 * Shows a confirm dialog announcing a program error, wired to ExitClickListener, which ends the
 * process.
 */
package com.fenbetor.app.common;

import android.content.Context;

public class CrashDialogUtil {

    public static void showCrashDialog(Context context) {
        com.fenbetor.common.DialogUtil.createConfirmDialog(context, "程序发生异常",
                new ExitClickListener()).show();
    }

}
