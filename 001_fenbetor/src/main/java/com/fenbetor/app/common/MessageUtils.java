/*
 * Shows user messages either as a short Toast or as a modal alert with a single confirm button.
 */
package com.fenbetor.app.common;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class MessageUtils {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showAlert(Context context, String message) {
        // The positive button has a null listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
    }
}
