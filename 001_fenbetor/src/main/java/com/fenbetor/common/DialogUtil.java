/*
 * Returns support AlertDialog builders without showing them. The confirm dialog renders its
 * message as HTML, wires 确定 to the given listener, and gives 取消 no listener, so that button only
 * dismisses.
 */
package com.fenbetor.common;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Html;

public class DialogUtil {

    public static AlertDialog.Builder newDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder createConfirmDialog(Context context, String message, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder dialog = newDialog(context);

        dialog.setMessage(Html.fromHtml(message));
        dialog.setPositiveButton("确定", clickListener);
        dialog.setNegativeButton("取消", null);
        return dialog;
    }
}
