/*
 * Debounced click handler for the confirm button, created by the generated view binder. Rapid
 * repeat taps are ignored and each accepted click calls the activity's onClick.
 */
package com.fenbetor.app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {

    final LifeConfirmAcitivity$$ViewBinder binder;

    final LifeConfirmAcitivity activity;

    ConfirmClickListener(LifeConfirmAcitivity$$ViewBinder binder,LifeConfirmAcitivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
