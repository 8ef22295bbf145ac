/*
 * Ends the whole process with exit status -1 on any dialog button, ignoring which one.
 */
package com.fenbetor.app.common;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    ExitClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        System.exit(-1);
    }
}
