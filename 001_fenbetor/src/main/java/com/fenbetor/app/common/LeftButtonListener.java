/*
 * Click handler for the left button of DialogUtil.showConfirmDialog: it dismisses
 * DialogUtil.currentDialog, then calls onLeftClick, and skips either step when its target is null.
 */
package com.fenbetor.app.common;

import android.view.View;

final class LeftButtonListener implements View.OnClickListener {
    final DialogCallback callback;

    LeftButtonListener(DialogCallback dialogCallback) {
        this.callback = dialogCallback;
    }

    @Override
    public void onClick(View view) {
        if (DialogUtil.currentDialog != null) {
            DialogUtil.currentDialog.dismiss();
        }
        if (this.callback != null) {
            this.callback.onLeftClick();
        }
    }
}
