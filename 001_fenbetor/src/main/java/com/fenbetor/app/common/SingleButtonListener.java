/*
 * Click handler for the button of DialogUtil.showSingleButtonDialog: it closes
 * DialogUtil.currentDialog first, then calls onButtonClick, and skips either step when its target
 * is null.
 */
package com.fenbetor.app.common;

import android.view.View;

final class SingleButtonListener implements View.OnClickListener {
    final SingleButtonCallback callback;

    SingleButtonListener(SingleButtonCallback singleButtonCallback) {
        this.callback = singleButtonCallback;
    }

    @Override
    public void onClick(View view) {
        if (DialogUtil.currentDialog != null) {
            DialogUtil.currentDialog.dismiss();
        }
        if (this.callback != null) {
            this.callback.onButtonClick();
        }
    }
}
