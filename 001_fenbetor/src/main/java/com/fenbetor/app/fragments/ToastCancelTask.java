/*
 * One-shot timer task that runs after the requested duration. It cancels the toast and then the
 * repeating timer, so ToastShowTask stops showing it again.
 */
package com.fenbetor.app.fragments;

import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

class ToastCancelTask extends TimerTask {

    final MeFragment meFragment;
    final Toast toast;
    final Timer timer;

    ToastCancelTask(MeFragment meFragment, Toast toast, Timer timer) {
        this.meFragment = meFragment;
        this.toast = toast;
        this.timer = timer;
    }

    @Override
    public void run() {
        toast.cancel();
        timer.cancel();
    }
}
