/*
 * Broadcast receiver whose onReceive ignores both the context and the intent it is given.
 */
package com.fenbetor.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GridViewReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
