/*
 * Button handler for the certification notice dialog; its click method is empty, so pressing the
 * button runs no extra code.
 */
package com.fenbetor.app.fragments;

import com.fenbetor.app.common.SingleButtonCallback;

class DismissCallback implements SingleButtonCallback {

    final CertificationCallback certification;

    DismissCallback(CertificationCallback certification) {
        this.certification = certification;
    }

    @Override
    public void onButtonClick() {

    }
}
