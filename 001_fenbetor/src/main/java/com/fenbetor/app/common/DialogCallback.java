/*
 * Receives the left or right button tap of DialogUtil.showConfirmDialog, after the dialog closes.
 */
package com.fenbetor.app.common;

public interface DialogCallback {
    void onLeftClick();

    void onRightClick();
}
