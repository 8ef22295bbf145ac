/*
 * Called when the button of DialogUtil.showSingleButtonDialog is tapped, after the dialog is
 * dismissed.
 */
package com.fenbetor.app.common;

public interface SingleButtonCallback {
    void onButtonClick();
}
