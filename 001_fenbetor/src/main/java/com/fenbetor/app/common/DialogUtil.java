/*
 * Builds the app's custom progress, one-button and two-button dialogs from layouts and keeps the
 * latest ones in static fields. Button dialogs are stored in currentDialog, and the three button
 * listeners dismiss whatever it holds before running their callback. The progress dialog is
 * tracked separately, so showProgress and dismissProgress must be paired around the work they
 * cover.
 */
package com.fenbetor.app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetor.stsb.R;

public class DialogUtil {

    /**
     * Set by both button dialogs and read by the three button listeners.
     */
    public static AlertDialog currentDialog;
    /**
     * Only the latest progress dialog is kept; dismissProgress closes that one and does nothing
     * before the first showProgress.
     */
    public static Dialog progressDialog;

    public static void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The loading image's drawable must be an AnimationDrawable or the cast fails; its animation
     * is started before the dialog shows.
     */
    public static void showProgress(Context context) {
        progressDialog = new Dialog(context, R.style.DialogStyle);
        final View customView = View.inflate(context, R.layout.progress_dialog, null);
        ImageView iv_loading = (ImageView) customView.findViewById(R.id.iv_loading);

        AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading.getDrawable();
        animationDrawable.start();

        progressDialog.setContentView(customView);
        progressDialog.show();
    }

    /**
     * Not cancelable, so only the button closes it, by way of SingleButtonListener.
     */
    public static void showSingleButtonDialog(final Context context, final String mTitle, final String mMessage, final String mButton, final SingleButtonCallback singleButtonCallback) {
        final View customView = View.inflate(context, R.layout.dailog_edit, null);
        TextView title = (TextView) customView.findViewById(R.id.dialog_title);
        TextView message = (TextView) customView.findViewById(R.id.dialog_message);
        TextView button = (TextView) customView.findViewById(R.id.dialog_btn);

        title.setText(mTitle);
        message.setText(mMessage);
        button.setText(mButton);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);

        button.setOnClickListener(new SingleButtonListener(singleButtonCallback));

        builder.setView(customView);
        builder.setCancelable(false);
        currentDialog = builder.create();
        currentDialog.show();
    }

    /**
     * Also not cancelable; each button dismisses the dialog and then calls onLeftClick or
     * onRightClick of dialogCallback, which may be null.
     */
    public static void showConfirmDialog(final Context context, final String mTitle, final String mMessage, String leftBtn, String rightBtn, final DialogCallback dialogCallback) {
        final View customView = View.inflate(context, R.layout.dailog, null);
        TextView title = (TextView) customView.findViewById(R.id.dialog_title);
        TextView message = (TextView) customView.findViewById(R.id.dialog_message);
        TextView leftButton = (TextView) customView.findViewById(R.id.dialog_left_btn);
        TextView rightButton = (TextView) customView.findViewById(R.id.dialog_right_btn);

        title.setText(mTitle);
        message.setText(mMessage);
        leftButton.setText(leftBtn);
        rightButton.setText(rightBtn);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogStyle);

        leftButton.setOnClickListener(new LeftButtonListener(dialogCallback));
        rightButton.setOnClickListener(new RightButtonListener(dialogCallback));

        builder.setView(customView);
        builder.setCancelable(false);
        currentDialog = builder.create();
        currentDialog.show();
    }

}
