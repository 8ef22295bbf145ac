/*
 * Timer task that shows the same toast again each time it fires: every 3000 ms from showToastFor,
 * until ToastCancelTask cancels its timer.
 */
package com.fenbetor.app.fragments;

import android.widget.Toast;

import java.util.TimerTask;

class ToastShowTask extends TimerTask {

    final MeFragment meFragment;
    final Toast toast;

    ToastShowTask(MeFragment meFragment, Toast toast) {
        this.meFragment = meFragment;
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.show();
    }
}
