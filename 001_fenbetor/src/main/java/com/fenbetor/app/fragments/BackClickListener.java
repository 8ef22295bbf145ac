/*
 * Click handler that moves the owning fragment's WebView one page back in its history whenever the
 * view is tapped.
 */
package com.fenbetor.app.fragments;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final WebFragment fragment;

    BackClickListener(WebFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.webView.goBack();
    }
}
