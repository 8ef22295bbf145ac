/*
 * Double-press-to-exit for the back key: the first press shows a prompt and records its time, and
 * a second press within 2000 ms finishes the activity and ends the process.
 */
package com.fenbetor.app.common;

import android.app.Activity;
import android.view.KeyEvent;

import com.fenbetor.stsb.R;

public class BackPressHandler {

    private long lastBackTime;
    private Activity activity;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
        this.lastBackTime = 0;
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean pressed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Exactly 2000 ms still counts as a second press, and the initial 0 makes the first
            // press always prompt.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                MessageUtils.showMessage(activity, "再次点击退出" + activity.getResources().getString(R.string.app_name));
                lastBackTime = System.currentTimeMillis();
                pressed = true;
            } else {
                activity.finish();
                System.exit(0);
                pressed = true;
            }
        }
        return pressed;
    }
}
